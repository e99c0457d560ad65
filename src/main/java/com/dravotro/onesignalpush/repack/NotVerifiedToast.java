/*
 * Runnable that shows a short toast ending with the project id. As a Runnable, it can be posted to
 * run on the activity's UI thread, where toasts must be shown.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.widget.Toast;

final class NotVerifiedToast implements Runnable {
    private Activity activity;
    private String projectId;

    NotVerifiedToast(Activity activity, String projectId) {
        this.activity = activity;
        this.projectId = projectId;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, new StringBuilder("Not purchased the extension : ").append(this.projectId).toString(), Toast.LENGTH_SHORT).show();
    }
}
