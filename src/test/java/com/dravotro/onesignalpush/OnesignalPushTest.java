/*
 * Robolectric tests that drive the push extension end to end. A push broadcast is sent, and the
 * work it schedules is run by hand through NotificationService. The notification that gets posted
 * is then tapped by replaying its content intent into NotificationClickHandler. Events the
 * extension fires on the Form are recorded as text in events, and the tests assert on that text.
 * start must run before push or tap, because it builds the Form that the handlers hook into.
 * tearDown clears the static state that would otherwise leak from one test into the next.
 */
package com.dravotro.onesignalpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.dravotro.onesignalpush.repack.ClickRequestSender;
import com.google.appinventor.components.runtime.Form;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnesignalPushTest {
    /**
     * The "a" object is what the Received and Opened events carry as their second argument, as the
     * assertions below show.
     */
    private static final String CUSTOM = "{\"i\":\"n-1\",\"a\":{\"page\":\"news\"}}";

    /**
     * Each entry is the event name, then the first argument, then a comma and the second argument
     * if there is one. For example: NotificationOpened7,{}.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Form> controller;
    private Form form;

    @After
    public void tearDown() throws Exception {
        // instance is static, so without this reset the next test would begin with this test's
        // extension still set.
        OnesignalPush.instance = null;
        // JobIntentService keeps the JobScheduler of the first test's app; each test has its own.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * The Form is only created, not resumed. A null launch gives a plain start; a launch intent
     * imitates the app being opened from a notification.
     */
    private OnesignalPush start(Intent launch) {
        controller = Robolectric.buildActivity(Form.class, launch).create();
        form = controller.get();
        OnesignalPush push = new OnesignalPush(form);
        for (String event : new String[] {"NotificationReceived", "NotificationOpened", "OnComplete"}) {
            form.when(event, (component, args) -> events.add(event + args[0] + (args.length > 1 ? "," + args[1] : "")));
        }
        // Idling only after the handlers are registered lets anything the extension posts to the
        // main looper while it is constructed reach them. The open carried by a launch intent is
        // one such case.
        idle();
        return push;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks and broadcasts are
        // delivered before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push as the push service broadcasts it, handed on by the manifest's receiver. */
    private Notification push(String custom, String priority) {
        // Per the tests, pri 10 gives a high-importance channel and 5 the default importance. vis
        // 1 gives public visibility.
        Intent broadcast = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", "Hello").putExtra("alert", "World").putExtra("custom", custom)
                .putExtra("licon", "http://127.0.0.1:9/icon.png").putExtra("pri", priority).putExtra("vis", "1");
        // Sending the broadcast only schedules work. The assertion checks that the receiver queued
        // a job for NotificationService.
        app.sendBroadcast(broadcast);
        idle();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(new ComponentName(app, NotificationService.class),
                scheduler.getAllPendingJobs().get(0).getService());
        // The scheduled job is not run by itself here, so the service handles the same broadcast
        // intent directly, which posts the notification.
        Robolectric.buildService(NotificationService.class).create().get().onHandleWork(broadcast);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Takes the newest notification, because eachPushKeepsItsOwnNotification posts many in one
        // test.
        return posted.get(posted.size() - 1);
    }

    private Intent tap(Notification notification) {
        // The intent the notification's PendingIntent would fire. Building the handler activity
        // with it imitates a user tap. The intent is returned so callers can read its local_id.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationClickHandler.class, click).create();
        idle();
        return click;
    }

    @Test
    public void pushIsPostedAndReceived() {
        start(null);
        Notification notification = push(CUSTOM, "5");
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("onesignal_fix");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertFalse(TextUtils.isEmpty(channel.getName()));
        assertEquals(1, events.size());
        // The numeric id changes from run to run, so digits before a comma become #. For example,
        // NotificationReceived123,{"page":"news"} becomes NotificationReceived#,{"page":"news"}.
        assertEquals("NotificationReceived#,{\"page\":\"news\"}", events.get(0).replaceAll("\\d+,", "#,"));
    }

    @Test
    public void pushWithoutDataIsPostedAndReceived() {
        start(null);
        push("{\"i\":\"n-3\"}", "5");
        // Without an "a" object the second argument is empty, leaving nothing after the comma.
        assertEquals("NotificationReceived#,", events.get(0).replaceAll("\\d+,", "#,"));
    }

    @Test
    public void eachPushKeepsItsOwnNotification() {
        start(null);
        for (int i = 0; i < 50; i++) {
            push(CUSTOM, "5");
        }
        // 50 pushes leave 50 notifications, so no push replaces an earlier one.
        assertEquals(50, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void priorityTenMakesAHighImportanceChannel() {
        start(null);
        push(CUSTOM, "10");
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                app.getSystemService(NotificationManager.class).getNotificationChannel("onesignal_fix").getImportance());
    }

    @Test
    public void tapWhileRunningFiresNotificationOpened() {
        start(null);
        Notification notification = push(CUSTOM, "5");
        events.clear();
        Intent click = tap(notification);
        // The id reported by NotificationOpened equals the local_id extra of the tapped intent.
        assertEquals("NotificationOpened" + click.getIntExtra("local_id", -1) + ",{\"page\":\"news\"}", events.get(0));
    }

    @Test
    public void tapWithAUrlOpensIt() {
        start(null);
        Notification notification = push("{\"i\":\"n-2\",\"u\":\"https://example.org/page\",\"a\":{}}", "5");
        events.clear();
        tap(notification);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
        // A "u" entry opens an ACTION_VIEW for that address instead of firing NotificationOpened.
        assertEquals(0, events.size());
    }

    @Test
    public void tapWhileNotRunningLaunchesTheAppThenOpensAfterInitialize() {
        start(null);
        Notification notification = push(CUSTOM, "5");
        // Destroying the Form and clearing instance makes the tap find no running extension.
        controller.destroy();
        OnesignalPush.instance = null;
        Intent click = tap(notification);
        Intent launch = shadowOf(app).getNextStartedActivity();
        // The tap starts the app with onesignal_nid set to the notification's local_id.
        assertEquals(click.getIntExtra("local_id", -1), launch.getIntExtra("onesignal_nid", -1));
        events.clear();
        // Starting with that launch intent fires the delayed NotificationOpened once the new
        // extension is built.
        start(launch);
        assertEquals("NotificationOpened" + click.getIntExtra("local_id", -1) + ",{\"page\":\"news\"}", events.get(0));
    }

    @Test
    public void newIntentFiresNotificationOpened() {
        start(null);
        // A new intent carrying onesignal_nid and data is reported as opened with exactly those
        // values.
        controller.newIntent(new Intent().putExtra("onesignal_nid", 7).putExtra("data", "{}"));
        assertEquals("NotificationOpened7,{}", events.get(0));
    }

    @Test
    public void externalIdIsStoredAndCompletes() {
        OnesignalPush push = start(null);
        push.SetExternalId("user-42");
        // No event fires during the call itself; OnComplete arrives only after the main looper
        // runs.
        assertEquals(0, events.size());
        idle();
        assertEquals("OnComplete{\"push\":{\"success\":true}}", events.get(0));
    }

    @Test
    public void permissionIsAskedAndTheSdkReceiverSwitchedOff() {
        OnesignalPush push = start(null);
        push.AskPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, com.onesignal.GcmBroadcastReceiver.class)));
    }

    @Test
    public void clickIsReportedWithItsPutBody() throws Exception {
        // ClickRequestSender reads the app and player ids for its body from these prefs. commit
        // writes them before run starts.
        app.getSharedPreferences("OneSignal", 0).edit().putString("GT_APP_ID", "app-1").putString("GT_PLAYER_ID", "player-1").commit();
        // Written on the server's thread and read after the server stops; the lambda can only
        // change an array element.
        final String[] seen = new String[2];
        // Port 0 picks a free port, and the request URL is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notifications/n-1", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                seen[0] = exchange.getRequestMethod();
                seen[1] = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
            // -1 sends a 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // run is called directly on the test thread, so the request completes before the
            // server stops. finally stops the server even if the request throws.
            new ClickRequestSender(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/notifications/n-1").run();
        } finally {
            server.stop(0);
        }
        assertEquals("PUT", seen[0]);
        JSONObject body = new JSONObject(seen[1]);
        assertEquals("app-1", body.getString("app_id"));
        assertEquals("player-1", body.getString("player_id"));
        assertEquals(true, body.getBoolean("opened"));
        assertEquals(1, body.getInt("device_type"));
    }
}
