/*
 * App Inventor component that connects the push classes to the app's screen. The constructor
 * publishes itself in the static instance read by NotificationService and
 * NotificationClickHandler, disables a push receiver, listens for new intents and starts store
 * verification outside a ReplForm. If the app was launched from a notification tap, it defers a
 * task until the form initializes. The public methods raise the component's events or forward to
 * the OneSignal SDK.
 */
package com.dravotro.onesignalpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ReplForm;
import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.repack.ExternalIdCallback;
import com.dravotro.onesignalpush.repack.InitialIntentTask;
import com.dravotro.onesignalpush.repack.NotificationClickListener;
import com.dravotro.onesignalpush.repack.UiThreadEventTask;
import com.dravotro.onesignalpush.repack.ExtensionVerifier;

public class OnesignalPush extends AndroidNonvisibleComponent implements Component {

    /**
     * Set by every construction, so it refers to the most recently built component.
     */
    public static OnesignalPush instance;
    private final Activity activity;

    public OnesignalPush(ComponentContainer container) {
        super(container.$form());
        this.activity = container.$context();
        instance = this;

        OnesignalUtils.disableReceiver(activity);
        form.registerForOnNewIntent(new NotificationClickListener(this));
        if (container.$form() instanceof ReplForm) {
            Log.i("OnesignalPush", "Skipping verification because of companion");
        } else {
            ExtensionVerifier.verify(activity, "onesignal-push");
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            // "onesignal_nid" is the extra NotificationClickHandler adds when it relaunches the
            // app, and registerForOnInitialize delays handling it until the form has initialized.
            if (intent.hasExtra("onesignal_nid")) {
                int notificationId = intent.getExtras().getInt("onesignal_nid");
                String data = intent.getExtras().getString("data");
                form.registerForOnInitialize(new InitialIntentTask(this, notificationId, data));
            }
        } else {
            Log.i("OnesignalPush", "checkForIntent: ");
        }
        Log.i("OneSignalPush", "Extension is Initialised");
    }

    public void AskPermission() {
        // VERSION_CODES.S is API 31, so the request is made only on API 32 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            form.AskForPermission("android.permission.POST_NOTIFICATIONS");
        }
    }

    public void NotificationOpened(int notificationId, String data) {
        EventDispatcher.dispatchEvent(this, "NotificationOpened", notificationId, data);
    }

    public void NotificationReceived(int notificationId, String data) {
        EventDispatcher.dispatchEvent(this, "NotificationReceived", notificationId, data);
    }

    public void OnComplete(String externalId) {
        EventDispatcher.dispatchEvent(this, "OnComplete", externalId);
    }

    public void SetExternalId(String externalId) {
        OneSignal.setExternalUserId(externalId, new ExternalIdCallback(this));
    }

    /**
     * This is called from NotificationService's worker thread, so runOnUiThread queues the task
     * for the UI thread rather than running it inline.
     */
    public void fireOnUiThread(int notificationId, String data) {
        activity.runOnUiThread(new UiThreadEventTask(this, notificationId, data));
    }
}
