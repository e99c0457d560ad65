/*
 * Forwards new intents that carry a notification id extra to NotificationOpened, passing the id
 * and the "data" string extra. Any other intent is only logged.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Intent;
import android.util.Log;

import com.google.appinventor.components.runtime.OnNewIntentListener;
import com.dravotro.onesignalpush.OnesignalPush;

public final class NotificationClickListener implements OnNewIntentListener {
    private OnesignalPush pushModule;

    public NotificationClickListener(OnesignalPush push) {
        pushModule = push;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        Log.i("OnesignalPush", "onNewIntent: " + intent);
        if (intent.hasExtra("onesignal_nid")) {
            final int nid = intent.getExtras().getInt("onesignal_nid");
            // getString returns null when "data" is absent, and that null is passed on unchanged.
            final String data = intent.getExtras().getString("data");
            pushModule.NotificationOpened(nid, data);
        }
    }
}
