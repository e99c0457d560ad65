/*
 * Shows a short toast naming a project id as not purchased; VerificationCallback posts it through
 * runOnUiThread because it's called from a background thread.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Activity;
import android.widget.Toast;

final class PurchaseToastTask implements Runnable {
    private Activity activity;
    private String projectId;

    PurchaseToastTask(Activity activity, String projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, new StringBuilder("Not purchased the extension : ").append(this.projectId).toString(), Toast.LENGTH_SHORT).show();
    }
}
