/*
 * Handles inline replies typed into a messaging notification. It reads the text under
 * "key_text_reply" and stores it as a sender-less Message in NotificationStyle's shared messages
 * list. It then reports the text, redraws the conversation for the intent's "group" extra and
 * records the reply as the last message.
 */
package com.dravotro.notificationstyle.repack;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ReplyReceiver extends BroadcastReceiver {
    private NotificationStyle style;

    public ReplyReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (this) {
            Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
            // getResultsFromIntent returns null when the intent carries no remote-input results,
            // so those broadcasts are ignored.
            if (remoteInput != null) {
                CharSequence message = remoteInput.getCharSequence("key_text_reply");
                // One timestamp is shared by the stored message, the callback and the last-time
                // field, so all three match.
                long ms = System.currentTimeMillis();
                Message reply = new Message(message, null, ms);
                NotificationStyle.messages.add(reply);
                this.style.CallbackMessage(message.toString(), ms);
                NotificationStyle.showMessages(this.style, intent.getStringExtra("group"));
                NotificationStyle.setLastMessage(reply.toString());
                // The empty last sender goes with the null sender given to the Message above.
                NotificationStyle.setLastSender("");
                NotificationStyle.setLastTime(ms);
            }
        }
    }
}
