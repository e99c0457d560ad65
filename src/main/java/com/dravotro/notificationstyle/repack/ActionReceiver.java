/*
 * Handles a notification action broadcast. When the notification id is positive, it cancels that
 * notification and opens the intent's URL in a viewer if the URL contains "://". It then reports
 * the action name to the owning NotificationStyle and unregisters itself, so one registration
 * serves one click.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ActionReceiver extends BroadcastReceiver {
    private NotificationStyle style;

    public ActionReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (this) {
            int nid = intent.getIntExtra("notificationId", 0);
            // A missing "notificationId" extra defaults to 0, so such broadcasts are ignored and
            // the receiver stays registered.
            if (nid > 0) {
                String action = intent.getAction();
                String url = intent.getStringExtra("url");
                if (this.style.notifManager != null) {
                    this.style.notifManager.cancel(nid);
                }
                if (url.contains("://")) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    this.style.container.$context().startActivity(intent2);
                }
                this.style.CallbackButtonAction(action);
                this.style.activity.unregisterReceiver(this);
            }
        }
    }
}
