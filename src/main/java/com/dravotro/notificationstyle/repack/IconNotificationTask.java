/*
 * Background task that fetches an icon bitmap through NotificationStyle.getBitmap, sets it as the
 * large icon on the shared builder when the fetch succeeds, and posts the result under the fixed
 * id 33333, replacing whatever notification is already shown with that id.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Notification;
import android.graphics.Bitmap;

import com.dravotro.notificationstyle.NotificationStyle;

public final class IconNotificationTask implements Runnable {
    private NotificationStyle style;
    private String iconUrl;

    public IconNotificationTask(NotificationStyle style, String imgIcon) {
        this.style = style;
        this.iconUrl = imgIcon;
    }

    @Override
    public final void run() {
        Bitmap bmpIcon = NotificationStyle.getBitmap(this.style, this.iconUrl, Boolean.FALSE);
        // A null bitmap keeps the builder's earlier large icon, and the notification still posts.
        if (bmpIcon != null) {
            this.style.builder.setLargeIcon(bmpIcon);
        }
        Notification notification = this.style.builder.build();
        this.style.notifManager.notify(33333, notification);
    }
}
