/*
 * Builds and posts a notification from a push message's extras on a background worker. On newer
 * platforms it creates the "onesignal_fix" channel, picks a random id, tells a live OnesignalPush
 * about the arrival and packs the extras plus that id into a click intent for
 * NotificationClickHandler. Optional extras add a downloaded large icon ("licon"), a big picture
 * ("bicon") and a lock-screen visibility ("vis"). Any exception stops the work before posting and
 * is only logged.
 */
package com.dravotro.onesignalpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.io.InputStream;
import java.net.URL;
import java.security.SecureRandom;

import org.json.JSONObject;

public class NotificationService extends JobIntentService {

    /**
     * Returns null when the URL can't be opened, the stream fails or the bytes aren't a decodable
     * image, so callers must check for null. It blocks on the caller's thread, here the
     * JobIntentService worker.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            Log.e("OnesignalPush", "getBitmapFromURL: ", e);
        }
        return bitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i("OnesignalPush", "onDestroy: Service is destroyed");
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            Log.d("OnesignalPush", "onHandleWork: " + intent);
            Bundle data = intent.getExtras();
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The builder choice below uses the same check, so the channel exists whenever the
            // builder is given the "onesignal_fix" channel id.
            if (OnesignalUtils.isAboveOreo()) {
                // "pri" arrives as a string; 10 maps to high importance and anything else,
                // including the default 5, to default importance. A non-numeric value throws and
                // nothing is posted.
                int priority = 5;
                if (data.containsKey("pri")) {
                    priority = Integer.parseInt(data.getString("pri"));
                }
                NotificationChannel notificationChannel = new NotificationChannel(
                        "onesignal_fix",
                        getApplicationInfo().name,
                        priority == 10 ? android.app.NotificationManager.IMPORTANCE_HIGH : android.app.NotificationManager.IMPORTANCE_DEFAULT
                );
                manager.createNotificationChannel(notificationChannel);
                Log.d("OnesignalPush", "Notification Channel is created");
            }

            String title = data.getString("title");
            String message = data.getString("alert");
            boolean hasLargeIcon = data.containsKey("licon");
            boolean hasBigIcon = data.containsKey("bicon");
            SecureRandom secureRandom = new SecureRandom();
            Notification.Builder builder;
            Intent clickHandler = new Intent(this, NotificationClickHandler.class);

            if (OnesignalUtils.isAboveOreo()) {
                builder = new Notification.Builder(this, "onesignal_fix");
            } else {
                builder = new Notification.Builder(this);
            }
            // The result is in 0 to Integer.MAX_VALUE - 1. It also serves as the PendingIntent
            // request code, so each notification keeps its own click intent and extras instead of
            // sharing one.
            int notificationId = secureRandom.nextInt(Integer.MAX_VALUE);

            // If "custom" is missing or isn't JSON, this throws and the notification is never
            // posted.
            JSONObject jsonObject = new JSONObject(data.getString("custom"));
            if (OnesignalPush.instance != null) {
                // optString gives "" when "a" is absent; fireOnUiThread moves the event off this
                // worker onto the activity's UI thread.
                OnesignalPush.instance.fireOnUiThread(notificationId, jsonObject.optString("a"));
            }
            // This must come before putExtras copies the bundle, or NotificationClickHandler would
            // read no "local_id".
            data.putInt("local_id", notificationId);

            clickHandler.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clickHandler.putExtras(data);

            builder.setContentTitle(title).setAutoCancel(true).setShowWhen(true).setSmallIcon(getResources().getIdentifier("ic_os_notification_fallback_white_24dp", "drawable", getPackageName())).setWhen(System.currentTimeMillis()).setContentText(message);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, clickHandler, PendingIntent.FLAG_MUTABLE);
            builder.setContentIntent(pendingIntent);

            if (hasLargeIcon) {
                Bitmap largeIcon = downloadBitmap(data.getString("licon"));
                if (largeIcon != null) {
                    builder.setLargeIcon(largeIcon);
                } else {
                    Log.e("OnesignalPush", "setting large icon failed because it is null");
                }
            }
            if (hasBigIcon) {
                Bitmap bigIcon = downloadBitmap(data.getString("bicon"));
                if (bigIcon != null) {
                    // The expanded view repeats the message as summary text under the picture.
                    Notification.BigPictureStyle style = new Notification.BigPictureStyle().setSummaryText(message).bigPicture(bigIcon);
                    builder.setStyle(style);
                } else {
                    Log.e("OnesignalPush", "setting big icon failed because got null bitmap");
                }
            }
            if (data.containsKey("vis")) {
                // The integer goes straight to setVisibility, for example 1 for public, 0 for
                // private and -1 for secret.
                builder.setVisibility(Integer.parseInt(data.getString("vis")));
            }
            manager.notify(notificationId, builder.build());
            Log.i("OnesignalPush", "Notified!");
        } catch (Exception e) {
            Log.e("OnesignalPush", "onHandleWork: ", e);
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        Log.i("OnesignalPush", "onStopCurrentWork: Work is stopping now");
        return super.onStopCurrentWork();
    }
}
