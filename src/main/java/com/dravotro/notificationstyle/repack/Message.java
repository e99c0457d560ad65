/*
 * Immutable value for one conversation entry, passed to MessagingStyle.addMessage by showMessages;
 * printing the messages list shows the texts in order.
 */
package com.dravotro.notificationstyle.repack;

/** One message of a conversation: its text, its sender (null for the user) and its time. */
public final class Message {
    private final CharSequence text;
    private final CharSequence sender;
    private final long time;

    public Message(CharSequence text, CharSequence sender, long time) {
        this.text = text;
        this.sender = sender;
        this.time = time;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getSender() {
        return sender;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // String.valueOf gives the string null for a null text instead of throwing.
        return String.valueOf(text);
    }
}
