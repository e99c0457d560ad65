// Stand-in for the OneSignal SDK's OneSignal class (not served here), with the members the
// extension calls. setExternalUserId records the external id for this device in OneSignal's
// preferences and reports the outcome to its handler on the main thread.
package com.onesignal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);
    }

    private OneSignal() {
    }

    /**
     * Always reports push success after a local write; the SDK sends the id to OneSignal's servers
     * and can report failure.
     */
    public static void setExternalUserId(String externalId, final OSExternalUserIdUpdateCompletionHandler handler) {
        final JSONObject results = new JSONObject();
        try {
            application().getSharedPreferences(OneSignal.class.getSimpleName(), Context.MODE_PRIVATE).edit()
                    .putString("GT_EXTERNAL_USER_ID", externalId).apply();
            results.put("push", new JSONObject().put("success", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(results);
            }
        });
    }

    /** The running app: the SDK keeps the context it was started with. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
