/*
 * Forwards presses of the two notification buttons to NotificationStyle.CallbackButtonProgress
 * with the name from the "nameButton" extra, and ignores every other action.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ButtonReceiver extends BroadcastReceiver {
    private NotificationStyle style;

    public ButtonReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (this) {
            // Only the exact action strings "BUTTON1" and "BUTTON2" pass.
            if (intent.getAction().equals("BUTTON1") || intent.getAction().equals("BUTTON2")) {
                String name = intent.getStringExtra("nameButton");
                style.CallbackButtonProgress(name);
            }
        }
    }
}
