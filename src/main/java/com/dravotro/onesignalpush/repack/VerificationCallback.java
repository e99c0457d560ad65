/*
 * Applies a verification result to ExtensionVerifier's shared state. Success marks the project id
 * purchased, and an error marks it unpurchased but leaves the app running. A failure clears both
 * shared collections, shows a notice and closes the app. A server error counts as success while
 * ExtensionVerifier.allowOnServerError is true, and as a failure otherwise.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.util.Log;

final class VerificationCallback implements VerificationListener {
    private Activity activity;
    private String projectId;

    VerificationCallback(String projectId, Activity activity) {
        this.projectId = projectId;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Log.i("Verification", "User verification success");
        ExtensionVerifier.purchases.put(projectId, true);
    }

    @Override
    public final void onError(Exception exception) {
        ExtensionVerifier.purchases.put(projectId, false);
        Log.i("Verification", "Got an error while verifying the user, I am allowing");
        Log.e("Verification", "onError: ", exception);
    }

    @Override
    public final void onFailed() {
        Log.e("Verification", "This user has failed the verification");
        ExtensionVerifier.purchases.put(projectId, false);
        // Clearing both collections means the next verify for any id starts a fresh check.
        ExtensionVerifier.instances.clear();
        ExtensionVerifier.purchases.clear();
        Log.e("Verification", "This user is not verified with this extension with project id : " + projectId);
        // runOnUiThread posts the toast to the UI thread, whichever thread calls this method.
        activity.runOnUiThread(new NotVerifiedToast(activity, projectId));
        // finishAffinity closes this task's activities, and then System.exit ends the process.
        activity.finishAffinity();
        System.exit(0);
    }

    @Override
    public final void onServerError() {
        Log.i("Verification", "I am allowing the user since it's a server issue");
        if (ExtensionVerifier.allowOnServerError) {
            ExtensionVerifier.purchases.put(projectId, true);
        } else {
            ExtensionVerifier.instances.clear();
            ExtensionVerifier.purchases.clear();
            Log.e("Verification", "This user is not verified with this extension with project id : " + projectId);
            activity.runOnUiThread(new NotVerifiedToast(activity, projectId));
            activity.finishAffinity();
            System.exit(0);
        }

    }
}
