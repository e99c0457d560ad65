/*
 * Holds a notification id and its data until run, then passes both to the push module's
 * NotificationReceived, so the call happens on whichever thread runs the task.
 */
package com.dravotro.onesignalpush.repack;

import com.dravotro.onesignalpush.OnesignalPush;

public final class UiThreadEventTask implements Runnable {
    private OnesignalPush pushModule;
    private int notificationId;
    private String data;

    public UiThreadEventTask(OnesignalPush push, int notificationId, String data) {
        pushModule = push;
        this.notificationId = notificationId;
        this.data = data;
    }

    @Override
    public final void run() {
        pushModule.NotificationReceived(notificationId, data);
    }
}
