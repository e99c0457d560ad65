/*
 * Receives the verification outcome for one extension id and records it in ExtensionVerifier's
 * shared collections. Success stores true, and an error stores false and only logs. A rejection
 * clears both collections, shows a not-purchased toast and ends the app. A server timeout either
 * stores true or takes that same shutdown path, depending on ExtensionVerifier.enforced.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Activity;
import android.util.Log;

final class VerificationCallback implements VerificationListener {
    private String extensionId;
    private Activity activity;

    VerificationCallback(String extensionId, Activity activity) {
        this.extensionId = extensionId;
        this.activity = activity;
    }

    @Override
    public final void onVerified() {
        Log.i("Verification", "User verification success");
        ExtensionVerifier.verificationStates.put(this.extensionId, true);
    }

    @Override
    public final void onError(Exception exception) {
        ExtensionVerifier.verificationStates.put(this.extensionId, false);
        Log.i("Verification", "Got an error while verifying the user, I am allowing");
        Log.e("Verification", "onError: ", exception);
    }

    @Override
    public final void onFailed() {
        Log.e("Verification", "This user has failed the verification");
        ExtensionVerifier.verificationStates.put(this.extensionId, false);
        // After clearing, any later verify call submits its id again, since no id counts as
        // already submitted.
        ExtensionVerifier.verifiedUsers.clear();
        ExtensionVerifier.verificationStates.clear();
        Log.e("Verification", "This user is not verified with this extension with project id : " + String.valueOf(this.extensionId));
        // The toast is queued on the UI thread; finishAffinity then closes this activity's task
        // stack and System.exit(0) ends the process from this background thread.
        this.activity.runOnUiThread(new PurchaseToastTask(this.activity, this.extensionId));
        this.activity.finishAffinity();
        System.exit(0);
    }

    @Override
    public final void onServerIssue() {
        Log.i("Verification", "I am allowing the user since it's a server issue");
        // When enforced is true the app keeps running with the state set to true; when it is false
        // this repeats onFailed's shutdown.
        if (ExtensionVerifier.enforced) {
            ExtensionVerifier.verificationStates.put(this.extensionId, true);
        } else {
            ExtensionVerifier.verifiedUsers.clear();
            ExtensionVerifier.verificationStates.clear();
            Log.e("Verification", "This user is not verified with this extension with project id : " + String.valueOf(this.extensionId));
            this.activity.runOnUiThread(new PurchaseToastTask(this.activity, this.extensionId));
            this.activity.finishAffinity();
            System.exit(0);
        }
    }
}
