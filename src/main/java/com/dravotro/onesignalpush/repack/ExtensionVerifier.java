/*
 * Starts a one-time check per id. verify records the id, marks it unpurchased and derives a name
 * from the host activity's class. It then sends both to VerificationRequest on a new thread, and
 * VerificationCallback updates the shared collections when the result arrives.
 */
package com.dravotro.onesignalpush.repack;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ExtensionVerifier {
    static final List instances = new ArrayList();
    static final HashMap purchases = new HashMap();
    static boolean allowOnServerError = true;

    public static void verify(Activity activity, String id) {
        if (instances.contains(id)) {
            Log.i("Verification", "Extension already verified the user");
        } else {
            instances.add(id);
            purchases.put(id, false);
            // Segment [2] is always read, so the class name needs at least three segments. For
            // "x.y.proj.Screen1" the name is "proj", and for "x.ai_dev.proj.Screen1" the ai_
            // branch gives "dev".
            String email = activity.getClass().getName().split("\\.")[2].toLowerCase();
            if (activity.getClass().getName().contains("ai_")) {
                email = activity.getClass().getName().split("\\.")[1].toLowerCase().replaceAll("ai_", "");
            }

            String finalEmail = email;
            VerificationListener listener = new VerificationCallback(id, activity);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", id);
                jsonObject.put("email", finalEmail);
                VerificationRequest request = new VerificationRequest(jsonObject, listener);
                (new Thread(request)).start();
            } catch (Exception e) {
                // Only failures while building the request reach this point, and the purchase
                // entry stays false.
                listener.onError(e);
            }

        }
    }
}
