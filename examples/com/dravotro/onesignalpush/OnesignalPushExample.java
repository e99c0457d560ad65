/*
 * Simulates a OneSignal push from end to end on a Robolectric Form. It broadcasts a push intent
 * carrying a title, an alert, custom JSON and an icon URL, then drains the looper so that
 * NotificationReceiver enqueues work, and prints the pending jobs. Next it calls
 * NotificationService.onHandleWork directly with the same intent, as the job scheduler would. The
 * posted notification's content intent is replayed into NotificationClickHandler, and
 * SetExternalId is called so that OnComplete can fire.
 */
package com.dravotro.onesignalpush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.appinventor.components.runtime.Form;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * OnesignalPush on a plain Form: a push arrives, its notification is tapped, an external id is set.
 * Prints the posted notification and each event with its arguments. (In this package so that it can
 * run the queued work of NotificationService as the job scheduler would.)
 */
@RunWith(RobolectricTestRunner.class)
public class OnesignalPushExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        OnesignalPush push = new OnesignalPush(form);
        for (String event : new String[] {"NotificationReceived", "NotificationOpened", "OnComplete"}) {
            form.when(event, (component, args) -> System.out.println(event + Arrays.toString(args)));
        }

        // setPackage keeps the broadcast to this app's receivers; licon carries a loopback URL, so
        // any icon fetch stays on the device.
        Intent broadcast = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Feast today").putExtra("alert", "The liturgy starts at 8")
                .putExtra("custom", "{\"i\":\"example-1\",\"a\":{\"page\":\"feasts\"}}")
                .putExtra("licon", "http://127.0.0.1:9/unreachable-icon.png");
        app.sendBroadcast(broadcast);
        idle();
        System.out.println("queued for NotificationService: " + app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs());
        // onHandleWork is protected in JobIntentService, and this call compiles only because the
        // example shares NotificationService's package.
        Robolectric.buildService(NotificationService.class).create().get().onHandleWork(broadcast);
        // get(0) needs the service to have posted at least one notification by now, because
        // onHandleWork ran synchronously on this thread.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        System.out.println("posted: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
                + notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent recovers the Intent wrapped in the content PendingIntent, so the click
        // handler starts with what a tap would deliver.
        Robolectric.buildActivity(NotificationClickHandler.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
        push.SetExternalId("member-7");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
