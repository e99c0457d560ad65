/*
 * Robolectric tests of NotificationStyle that post notifications, fire their action intents and
 * check both the callbacks and the notifications left behind. Four callback events are recorded as
 * the event name, a space and the first argument. Some notifications are posted from another
 * thread, so posted and favoriteButton poll the shadow notification manager instead of reading it
 * once. tap sends an action's PendingIntent and then runs the main looper so the resulting
 * callback is recorded. The static message list is cleared after each test because it outlives the
 * component.
 */
package com.dravotro.notificationstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.google.appinventor.components.runtime.Form;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationStyleTest {
    private final List<String> events = new ArrayList<>();
    private Form form;
    private NotificationStyle style;
    private File picture;

    @Before
    public void setUp() throws Exception {
        form = Robolectric.buildActivity(Form.class).setup().get();
        style = new NotificationStyle(form);
        for (String event : new String[] {"CallbackButtonAction", "CallbackButtonProgress", "CallbackMusicPlayer", "CallbackMessage"}) {
            form.when(event, (component, args) -> events.add(event + " " + args[0]));
        }
        // A 16 by 16 PNG in the cache folder serves as the picture for the icon, image and player
        // notifications.
        picture = new File(form.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        // messages is static, so without this one test's conversation would carry into the next
        // test's expectations.
        NotificationStyle.messages.clear();
    }

    /** The notification with this id, waiting for a task that posts it from another thread. */
    private Notification posted(int id) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, about two seconds in all, and returns null if
        // nothing appears.
        for (int i = 0; i < 200; i++) {
            Notification notification = shadowOf(style.notifManager).getNotification(id);
            if (notification != null) {
                return notification;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** The favourite button of the music player, once it is redrawn as expected. */
    private String favoriteButton(String expected) throws InterruptedException {
        // Action 4 is the favourite button; the loop waits until the redraw shows the expected
        // title, then returns whatever is shown so a mismatch shows up in the assertion.
        String shown = posted(44444).actions[4].title.toString();
        for (int i = 0; i < 200 && !shown.equals(expected); i++) {
            Thread.sleep(10);
            shown = posted(44444).actions[4].title.toString();
        }
        return shown;
    }

    private void tap(Notification notification, int button) throws Exception {
        // The send is delivered asynchronously, and idling the main looper runs it before the test
        // asserts.
        notification.actions[button].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconNotificationHasTheLargeIcon() throws Exception {
        style.IconNotification("Title", "Text", picture.getPath());
        // The icon notification is looked up under id 33333.
        Notification notification = posted(33333);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.getLargeIcon());
    }

    @Test
    public void imageNotificationHasTheBigPicture() throws Exception {
        // A missing icon file leaves no large icon, while the big picture still loads.
        style.ImageNotification(5, "Title", "Text", new File(form.getCacheDir(), "missing.png").getPath(), picture.getPath());
        Notification notification = posted(5);
        assertNull(notification.getLargeIcon());
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void actionButtonsCancelAndCallBack() throws Exception {
        style.ActionNotification(7, "Title", "Text", "Later", "", "Open", "https://example.org/feast");
        // Tapping the first button cancels notification 7 and reports its name without starting
        // any activity.
        tap(posted(7), 0);
        assertEquals(Arrays.asList("CallbackButtonAction Later"), events);
        assertNull(shadowOf(style.notifManager).getNotification(7));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void urlActionOpensItAndCancels() throws Exception {
        style.ActionNotification(8, "Title", "Text", "Later", "", "Open", "https://example.org/feast");
        // The second button carries the link: it reports its name, cancels the notification and
        // starts an activity whose data is that link.
        tap(posted(8), 1);
        assertEquals(Arrays.asList("CallbackButtonAction Open"), events);
        assertNull(shadowOf(style.notifManager).getNotification(8));
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals("https://example.org/feast", opened.getDataString());
    }

    @Test
    public void progressButtonsCallBackWithTheirOwnNames() throws Exception {
        style.ProgressNotification(9, "Download", "Half way", 50, "Pause", "Cancel");
        // A second progress notification checks that each one keeps its own button names instead
        // of sharing the last ones set.
        style.ProgressNotification(10, "Upload", "Started", 5, "Hold", "Abort");
        Notification notification = posted(9);
        // EXTRA_PROGRESS holds the value passed in, 50.
        assertEquals(50, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        tap(notification, 0);
        tap(notification, 1);
        tap(posted(10), 0);
        assertEquals(Arrays.asList("CallbackButtonProgress Pause", "CallbackButtonProgress Cancel", "CallbackButtonProgress Hold"), events);
    }

    @Test
    public void musicPlayerCallsBackAndFavoriteTogglesAndRedraws() throws Exception {
        style.MusicPlayer("Hymn", "Choir", "Feasts", picture.getPath());
        // The player is posted under id 44444; action 1 is play and action 4 the favourite toggle.
        Notification player = posted(44444);
        assertEquals("Favorite", player.actions[4].title.toString());
        tap(player, 1);
        tap(player, 4);
        assertEquals(Arrays.asList("CallbackMusicPlayer Play", "CallbackMusicPlayer Favorite"), events);
        // The redraw may land later, so favoriteButton waits for it, and the title stays Hymn
        // across the redraw.
        assertEquals("Unfavorite", favoriteButton("Unfavorite"));
        assertEquals("Hymn", posted(44444).extras.getString(Notification.EXTRA_TITLE));
        // The old notification's intent is reused, yet the callback reads Unfavorite, so the name
        // comes from the component's current state rather than from the tapped copy.
        tap(player, 4);
        assertEquals("CallbackMusicPlayer Unfavorite", events.get(2));
        assertEquals("Favorite", favoriteButton("Favorite"));
    }

    @Test
    public void replyIsAppendedToTheConversation() throws Exception {
        style.MessageNotification("Choir", "Mina", "Practice at 7?");
        // Message notifications use the hash of the conversation title as their id.
        int id = "Choir".hashCode();
        Notification.Action reply = posted(id).actions[0];
        Intent answer = new Intent();
        Bundle results = new Bundle();
        // The reply is stored under key_text_reply, the key the reply action reads.
        results.putCharSequence("key_text_reply", "Yes");
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, results);
        // Sending with a fill-in intent attaches the RemoteInput results, as a reply typed in the
        // notification would.
        reply.actionIntent.send(form, 0, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CallbackMessage Yes", events.get(0));
        // The reply is appended after the incoming message in the static list.
        assertEquals(Arrays.asList("Practice at 7?", "Yes"), Arrays.asList(NotificationStyle.messages.get(0).toString(),
                NotificationStyle.messages.get(1).toString()));
        // LastMessage and LastSender describe the appended reply, not the incoming message.
        assertEquals("Yes", style.LastMessage());
        assertEquals("", style.LastSender());
        // The reposted notification shows both messages.
        List<Notification.MessagingStyle.Message> shown = Notification.MessagingStyle.Message.getMessagesFromBundleArray(
                posted(id).extras.getParcelableArray(Notification.EXTRA_MESSAGES));
        assertEquals(2, shown.size());
    }
}
