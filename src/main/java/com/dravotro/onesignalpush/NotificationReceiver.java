/*
 * Hands each push broadcast to JobIntentService.enqueueWork, so that NotificationService does the
 * work in onHandleWork on a background thread rather than inside onReceive.
 */
package com.dravotro.onesignalpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

/**
 * Receives the push broadcast and hands it on to NotificationService, which posts the
 * notification. OnesignalUtils.disableReceiver switches between this and OneSignal's receiver.
 */
public class NotificationReceiver extends BroadcastReceiver {
    /**
     * JobIntentService needs the same job id for every enqueue to one service class, so all work
     * for NotificationService uses this constant.
     */
    static final int JOB_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("OnesignalPush", "onReceive: push received");
        JobIntentService.enqueueWork(context, NotificationService.class, JOB_ID, intent);
    }
}
