/*
 * Starts a one-time online check for each extension id. The first call records the id and sets its
 * state to false. It then takes an owner name from the activity's class name and posts the id and
 * name as JSON from a new thread through VerificationRequest. VerificationCallback later writes
 * the outcome into verificationStates, and later calls with the same id return at once.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ExtensionVerifier {
    /**
     * Holds ids already submitted in this process, whatever their outcome; VerificationCallback
     * empties it on failure.
     */
    static final List verifiedUsers = new ArrayList();
    static final HashMap verificationStates = new HashMap();
    /**
     * Read by VerificationCallback.onServerIssue to choose between marking the id verified and
     * shutting the app down.
     */
    static boolean enforced = true;

    public static void verify(Activity activity, String extensionId) {
        if (verifiedUsers.contains(extensionId)) {
            Log.i("Verification", "Extension already verified the user");
            return;
        }
        verifiedUsers.add(extensionId);
        verificationStates.put(extensionId, false);
        // The project owner is taken from the package name of the app's activity
        String email = activity.getClass().getName().split("\\.")[2].toLowerCase();
        // Example: for class "x.ai_owner.proj.Screen1", segment 1 "ai_owner" becomes "owner";
        // without "ai_" the name would be segment 2, "proj".
        if (activity.getClass().getName().contains("ai_")) {
            email = activity.getClass().getName().split("\\.")[1].toLowerCase().replaceAll("ai_", "");
        }
        VerificationListener listener = new VerificationCallback(extensionId, activity);
        try {
            JSONObject finalJson = new JSONObject();
            finalJson.put("id", extensionId);
            finalJson.put("email", email);
            VerificationRequest sender = new VerificationRequest(finalJson, listener);
            new Thread(sender).start();
        } catch (Exception e) {
            // Errors while building the JSON go to the same onError, so the state stays false.
            listener.onError(e);
        }
    }
}
