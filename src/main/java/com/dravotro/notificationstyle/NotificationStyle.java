/*
 * Non-visible component whose block functions build Notification.Builder chains that share one
 * channel, the small icon and auto-cancel, and post them through notifManager. Icon, picture and
 * music images are fetched on new threads. Action, progress, music and reply buttons are broadcast
 * PendingIntents, and their receivers are registered on the activity; the progress, music and
 * reply receivers are registered only once per component. Music state lives in instance fields
 * that the static helpers read and write, while the conversation and the last message, sender and
 * time are static and so shared by every instance in the process.
 */
package com.dravotro.notificationstyle;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.dravotro.notificationstyle.repack.ActionReceiver;
import com.dravotro.notificationstyle.repack.ButtonReceiver;
import com.dravotro.notificationstyle.repack.ExtensionVerifier;
import com.dravotro.notificationstyle.repack.IconNotificationTask;
import com.dravotro.notificationstyle.repack.ImageNotificationTask;
import com.dravotro.notificationstyle.repack.Message;
import com.dravotro.notificationstyle.repack.MusicReceiver;
import com.dravotro.notificationstyle.repack.ReplyReceiver;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ReplForm;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Non-visible App Inventor component that posts styled notifications: a large icon, a big picture,
 * action buttons, a progress bar with two buttons, a music player and a conversation with direct
 * reply. Each registers the receiver that turns a tap on its buttons into a Callback event.
 */
public class NotificationStyle extends AndroidNonvisibleComponent implements Component {

    private static final String TAG = "NotificationStyle";
    /**
     * Channel id for every notification; it is created in the constructor on Android O and later,
     * where a builder has to name a channel.
     */
    private static final String CHANNEL = "notification_style";
    /**
     * Fixed id of the music player, so each updateMusicPlayer call replaces the previous player
     * instead of adding another.
     */
    private static final int MUSIC_ID = 44444;

    /** The conversation shown by the message notification, oldest first. */
    public static final List<Message> messages = new ArrayList<>();
    /**
     * Static, so LastMessage, LastSender and LastTime return the same values from every instance;
     * they start as empty, empty and 0.
     */
    private static String lastMessage = "";
    private static String lastSender = "";
    private static long lastTime;

    /**
     * Public; the example reads the posted notifications through it.
     */
    public final NotificationManager notifManager;
    public final ComponentContainer container;
    public final Activity activity;
    /**
     * Set by IconNotification and ImageNotification just before they start their tasks, which
     * receive this component; each call replaces it.
     */
    public Notification.Builder builder;

    /**
     * The last values given to updateMusicPlayer, read back through the static getters.
     */
    private String musicTitle;
    private String musicArtist;
    private String musicAlbum;
    private String musicImage;
    /**
     * Whether the fifth player button reads Unfavorite instead of Favorite; it changes only
     * through setFavorite.
     */
    private boolean favorite;
    /**
     * These three receivers are created on first use and registered once; later calls reuse them,
     * so receivers do not stack up the way ActionReceiver does.
     */
    private MusicReceiver musicReceiver;
    private ButtonReceiver buttonReceiver;
    private ReplyReceiver replyReceiver;

    public NotificationStyle(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        activity = container.$context();
        notifManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // createNotificationChannel with an id that already exists keeps a single channel, so
        // every new component can make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifManager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notification Style", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // ReplForm means the app is running in the companion. Verification is skipped there and
        // only runs in built apps.
        if (container.$form() instanceof ReplForm) {
            Log.i(TAG, "I am skipping the user verification in companion");
        } else {
            ExtensionVerifier.verify(activity, "notification-style");
        }
        Log.i(TAG, "Extension Initialized");
    }

    @SimpleFunction(description = "Shows a notification with a large icon taken from a URL or a path")
    public void IconNotification(String title, String text, String iconUrl) {
        // The builder goes into the field for the task, and the image is loaded on a new thread
        // because Android does not allow a network fetch on the main thread.
        builder = newBuilder(title, text);
        new Thread(new IconNotificationTask(this, iconUrl)).start();
    }

    @SimpleFunction(description = "Shows a notification with a large icon and a big picture, each from a URL or a path")
    public void ImageNotification(int id, String title, String text, String iconUrl, String pictureUrl) {
        builder = newBuilder(title, text);
        new Thread(new ImageNotificationTask(this, iconUrl, pictureUrl, id)).start();
    }

    @SimpleFunction(description = "Shows a notification with two action buttons; a button with a url opens it")
    public void ActionNotification(int id, String title, String text, String button1, String url1, String button2, String url2) {
        // A new receiver is registered on every call, and the button titles themselves are the
        // broadcast actions it listens for.
        ActionReceiver receiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter(button1);
        filter.addAction(button2);
        register(receiver, filter);
        // Request codes id*2 and id*2+1 keep the PendingIntents apart: for id 3 they are 6 and 7,
        // and for id 4 they are 8 and 9, so FLAG_UPDATE_CURRENT does not let one notification
        // overwrite another's extras when both use the same titles.
        notifManager.notify(id, newBuilder(title, text)
                .addAction(action(button1, new Intent(button1).putExtra("notificationId", id).putExtra("url", url1), id * 2))
                .addAction(action(button2, new Intent(button2).putExtra("notificationId", id).putExtra("url", url2), id * 2 + 1))
                .build());
    }

    @SimpleFunction(description = "Shows a notification with a progress bar, from 0 to 100, and two buttons")
    public void ProgressNotification(int id, String title, String text, int progress, String button1, String button2) {
        // Both buttons of every progress notification broadcast BUTTON1 or BUTTON2; the pressed
        // title travels in the nameButton extra.
        if (buttonReceiver == null) {
            buttonReceiver = new ButtonReceiver(this);
            IntentFilter filter = new IntentFilter("BUTTON1");
            filter.addAction("BUTTON2");
            register(buttonReceiver, filter);
        }
        // setProgress(100, progress, false) draws a determinate bar, so 50 shows it half full;
        // values outside 0 to 100 are passed on unchanged.
        notifManager.notify(id, newBuilder(title, text).setProgress(100, progress, false)
                .addAction(action(button1, new Intent("BUTTON1").putExtra("nameButton", button1), id * 2))
                .addAction(action(button2, new Intent("BUTTON2").putExtra("nameButton", button2), id * 2 + 1))
                .build());
    }

    @SimpleFunction(description = "Shows a music player with previous, play, pause, next and favorite buttons")
    public void MusicPlayer(String title, String artist, String album, String imageUrl) {
        if (musicReceiver == null) {
            musicReceiver = new MusicReceiver(this);
            IntentFilter filter = new IntentFilter();
            for (String action : new String[] {"MUSIC_PLAY", "MUSIC_PAUSE", "MUSIC_PREVIOUS", "MUSIC_NEXT", "MUSIC_FAVORITE"}) {
                filter.addAction(action);
            }
            register(musicReceiver, filter);
        }
        // The current favorite state is passed in so the fifth button's title matches it.
        updateMusicPlayer(this, title, artist, album, imageUrl, favorite);
    }

    @SimpleFunction(description = "Adds a message to the conversation of a group and shows it with a reply field")
    public void MessageNotification(String group, String sender, String text) {
        if (replyReceiver == null) {
            replyReceiver = new ReplyReceiver(this);
            register(replyReceiver, new IntentFilter("MESSAGE_REPLY"));
        }
        // The same time goes into the message and into lastTime, so LastTime equals the time shown
        // in the conversation.
        long time = System.currentTimeMillis();
        // messages is never trimmed here, and showMessages draws all of it whatever the group, so
        // every group's notification shows the messages of all groups.
        messages.add(new Message(text, sender, time));
        setLastMessage(text);
        setLastSender(sender);
        setLastTime(time);
        // Redraws the whole conversation under the group's hashCode id, which replaces that
        // group's earlier notification.
        showMessages(this, group);
    }

    @SimpleProperty(description = "The text of the last message of the conversation")
    public String LastMessage() {
        return lastMessage;
    }

    @SimpleProperty(description = "The sender of the last message, empty for a reply")
    public String LastSender() {
        return lastSender;
    }

    @SimpleProperty(description = "The time of the last message, in milliseconds")
    public long LastTime() {
        return lastTime;
    }

    @SimpleEvent(description = "A button of an action notification was tapped")
    public void CallbackButtonAction(String action) {
        // dispatchEvent delivers by name, so each string must match its method's name for a block
        // handler to receive the event.
        EventDispatcher.dispatchEvent(this, "CallbackButtonAction", action);
    }

    @SimpleEvent(description = "A button of a progress notification was tapped")
    public void CallbackButtonProgress(String name) {
        EventDispatcher.dispatchEvent(this, "CallbackButtonProgress", name);
    }

    @SimpleEvent(description = "A button of the music player was tapped: Play, Pause, Previous, Next, Favorite or Unfavorite")
    public void CallbackMusicPlayer(String action) {
        EventDispatcher.dispatchEvent(this, "CallbackMusicPlayer", action);
    }

    @SimpleEvent(description = "A reply was sent from the message notification")
    public void CallbackMessage(String message, long time) {
        EventDispatcher.dispatchEvent(this, "CallbackMessage", message, time);
    }

    /** A picture from a URL or a path; null when it cannot be had. */
    public static Bitmap getBitmap(NotificationStyle style, String source, Boolean asset) {
        // A source containing :// is opened as a URL; anything else is read as a file path. Any
        // exception, such as a missing file, a refused connection or a malformed URL, is logged
        // and returns null, and decodeStream also returns null for data it cannot decode.
        try (InputStream in = source.contains("://") ? new URL(source).openStream() : new java.io.FileInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "getBitmap: " + source, e);
            return null;
        }
    }

    public static void setFavorite(NotificationStyle style, boolean favorite) {
        style.favorite = favorite;
    }

    public static boolean isFavorite(NotificationStyle style) {
        return style.favorite;
    }

    public static String getMusicTitle(NotificationStyle style) {
        return style.musicTitle;
    }

    public static String getMusicArtist(NotificationStyle style) {
        return style.musicArtist;
    }

    public static String getMusicAlbum(NotificationStyle style) {
        return style.musicAlbum;
    }

    public static String getMusicImage(NotificationStyle style) {
        return style.musicImage;
    }

    /** Draws the music player; its cover is fetched off the main thread. */
    public static void updateMusicPlayer(final NotificationStyle style, String title, String artist, String album,
                                         final String image, boolean favorite) {
        style.musicTitle = title;
        style.musicArtist = artist;
        style.musicAlbum = album;
        style.musicImage = image;
        // MediaStyle shows actions 0, 1 and 3 (Previous, Play and Next) in the collapsed view, and
        // Pause and the favorite button only when expanded. Request codes 10 to 14 are fixed, and
        // the actions differ, so each button keeps its own PendingIntent.
        final Notification.Builder player = style.newBuilder(title, artist + " - " + album)
                .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 3))
                .addAction(style.action("Previous", new Intent("MUSIC_PREVIOUS"), 10))
                .addAction(style.action("Play", new Intent("MUSIC_PLAY"), 11))
                .addAction(style.action("Pause", new Intent("MUSIC_PAUSE"), 12))
                .addAction(style.action("Next", new Intent("MUSIC_NEXT"), 13))
                .addAction(style.action(favorite ? "Unfavorite" : "Favorite", new Intent("MUSIC_FAVORITE"), 14));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty image skips the fetch, and a failed fetch returns null, so in
                // both cases the player is posted without a large icon.
                Bitmap cover = image == null || image.isEmpty() ? null : getBitmap(style, image, Boolean.FALSE);
                if (cover != null) {
                    player.setLargeIcon(cover);
                }
                // Posting under MUSIC_ID replaces any earlier player notification.
                style.notifManager.notify(MUSIC_ID, player.build());
            }
        }).start();
    }

    /** Draws the conversation with a reply field that hands the reply to ReplyReceiver. */
    public static void showMessages(NotificationStyle style, String group) {
        // Me is the user's display name; addMessage treats a null sender as the user, so such
        // messages are drawn as the user's own.
        Notification.MessagingStyle conversation = new Notification.MessagingStyle("Me");
        for (Message message : messages) {
            conversation.addMessage(message.getText(), message.getTime(), message.getSender());
        }
        RemoteInput input = new RemoteInput.Builder("key_text_reply").setLabel("Reply").build();
        Intent reply = new Intent("MESSAGE_REPLY").setPackage(style.activity.getPackageName()).putExtra("group", group);
        // FLAG_MUTABLE is needed so the system can add the typed text to this intent. The group's
        // hashCode as request code keeps one reply intent per group, and FLAG_UPDATE_CURRENT
        // refreshes its group extra.
        PendingIntent replyIntent = PendingIntent.getBroadcast(style.activity, group.hashCode(), reply,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(null, "Reply", replyIntent).addRemoteInput(input).build();
        // The content text is lastMessage, so MessageNotification has to set it before calling
        // this for the newest text to show.
        style.notifManager.notify(group.hashCode(), style.newBuilder(group, lastMessage)
                .setStyle(conversation).addAction(action).build());
    }

    public static void setLastMessage(String message) {
        lastMessage = message;
    }

    public static void setLastSender(String sender) {
        lastSender = sender;
    }

    public static void setLastTime(long time) {
        lastTime = time;
    }

    private Notification.Builder newBuilder(String title, String text) {
        // On Android O and later a notification posted without a channel is not shown, so the
        // channel id is passed there; older versions have no channels.
        Notification.Builder newBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(activity, CHANNEL) : new Notification.Builder(activity);
        // Falls back to a system info icon when the application has none, since notify rejects a
        // notification without a small icon.
        return newBuilder.setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setSmallIcon(activity.getApplicationInfo().icon != 0 ? activity.getApplicationInfo().icon : android.R.drawable.ic_dialog_info);
    }

    private Notification.Action action(String title, Intent intent, int requestCode) {
        // The explicit package limits the broadcast to this app. FLAG_IMMUTABLE fits because
        // nothing fills in these intents, and FLAG_UPDATE_CURRENT replaces the extras of an equal
        // PendingIntent made earlier with the same request code.
        intent.setPackage(activity.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(activity, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(null, title, pending).build();
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // Android 13 added the exported flag for receivers of non-system broadcasts;
        // RECEIVER_NOT_EXPORTED accepts broadcasts from this app only, which the package-bound
        // intents are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }
}
