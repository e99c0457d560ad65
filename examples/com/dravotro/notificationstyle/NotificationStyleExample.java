/*
 * Posts each of NotificationStyle's six notification kinds on a Robolectric Form and then acts on
 * them as the system would. show polls the shadow NotificationManager, because icon, picture and
 * music notifications are posted from background threads. It then prints the title, the text, the
 * button titles and whether a large icon and a big picture were set. tap sends an action's
 * PendingIntent and drains the main looper, so the registered receiver's event is printed. The
 * image used for both icon and picture is a 32 by 32 solid blue PNG written to the cache
 * directory.
 */
package com.dravotro.notificationstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import com.google.appinventor.components.runtime.Form;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * NotificationStyle on a plain Form: posts the six notifications, fires an action of each as a tap
 * would (its PendingIntent sent), and prints the posted notifications, whether each has its large
 * icon and big picture, and each event. The pictures are a small PNG that the example writes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationStyleExample {
    private NotificationStyle style;

    @Test
    public void run() throws Exception {
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        style = new NotificationStyle(form);
        for (String event : new String[] {"CallbackButtonAction", "CallbackButtonProgress", "CallbackMusicPlayer", "CallbackMessage"}) {
            form.when(event, (component, args) -> System.out.println(event + Arrays.toString(args)));
        }
        File icon = new File(form.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap square = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            square.eraseColor(Color.BLUE);
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        style.IconNotification("Feast today", "With a large icon", icon.getPath());
        // IconNotification takes no id argument, so the notification is looked up under 33333, the
        // id it is expected to be posted with.
        show(33333);
        style.ImageNotification(2, "Nativity", "With a big picture", icon.getPath(), icon.getPath());
        show(2);
        // The first button has an empty url; actions[1] is the second button, in the order
        // addAction added them.
        style.ActionNotification(3, "Reading", "Two buttons", "Later", "", "Open", "https://example.org/reading");
        tap(show(3).actions[1]);
        style.ProgressNotification(4, "Download", "Half way", 50, "Pause", "Cancel");
        tap(show(4).actions[0]);
        style.MusicPlayer("Hymn", "Choir", "Feasts", "");
        // The player is posted under MUSIC_ID, 44444, from a background thread; actions[1] is Play
        // and actions[4] is Favorite, following the order of updateMusicPlayer.
        Notification player = show(44444);
        tap(player.actions[1]);
        tap(player.actions[4]);
        style.MessageNotification("Choir", "Mina", "Practice at 7?");
        // The conversation is posted under the group's hashCode, as showMessages does, and its
        // only action is Reply.
        Notification.Action reply = show("Choir".hashCode()).actions[0];
        Intent answer = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", "Yes, see you");
        // addResultsToIntent stores the typed text under key_text_reply in a fill-in intent, and
        // sending the mutable PendingIntent with that intent merges it in, as a reply from the
        // notification shade would.
        RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, results);
        reply.actionIntent.send(form, 0, answer);
        idle();
        // messages is static, so the conversation printed here holds every message added in this
        // process.
        System.out.println("LastMessage " + style.LastMessage() + ", conversation " + NotificationStyle.messages);
    }

    private Notification show(int id) throws InterruptedException {
        Notification notification = null;
        // Polls at most 300 times, 10 ms apart, and stops as soon as a notification with this id
        // is found.
        for (int i = 0; i < 300 && notification == null; i++) {
            Thread.sleep(10);
            notification = shadowOf(style.notifManager).getNotification(id);
        }
        StringBuilder buttons = new StringBuilder();
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            buttons.append(" [").append(action.title).append("]");
        }
        System.out.println("posted " + id + ": " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + buttons
                + (notification.getLargeIcon() != null ? ", large icon set" : ", no large icon")
                + (notification.extras.get(Notification.EXTRA_PICTURE) != null ? ", big picture set" : ", no big picture"));
        return notification;
    }

    private static void tap(Notification.Action action) throws Exception {
        action.actionIntent.send();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
