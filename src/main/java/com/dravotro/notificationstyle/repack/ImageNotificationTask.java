/*
 * Background task that fetches an icon and a picture through NotificationStyle.getBitmap, applies
 * them to the shared builder as large icon and big-picture style, and then posts the notification
 * under the caller's id. Each image is optional: a null bitmap only skips its step.
 */
package com.dravotro.notificationstyle.repack;

import android.app.Notification;
import android.graphics.Bitmap;

import com.dravotro.notificationstyle.NotificationStyle;

public final class ImageNotificationTask implements Runnable {
    private NotificationStyle style;
    private int nid;
    private String iconUrl;
    private String pictureUrl;

    public ImageNotificationTask(NotificationStyle style, String iconUrl, String pictureUrl, int nid) {
        this.style = style;
        this.iconUrl = iconUrl;
        this.pictureUrl = pictureUrl;
        this.nid = nid;
    }

    @Override
    public final void run() {
        Bitmap bmpIcon = NotificationStyle.getBitmap(this.style, this.iconUrl, Boolean.FALSE);
        if (bmpIcon != null) {
            this.style.builder.setLargeIcon(bmpIcon);
        }
        Bitmap bmpImage = NotificationStyle.getBitmap(this.style, this.pictureUrl, Boolean.FALSE);
        if (bmpImage != null) {
            // This replaces any style set earlier on the builder, because the builder is shared
            // state inside NotificationStyle.
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle().bigPicture(bmpImage);
            this.style.builder.setStyle(bigPictureStyle);
        }
        Notification notification = this.style.builder.build();
        // Posting with an id already in use replaces the notification shown under it.
        this.style.notifManager.notify(this.nid, notification);
    }
}
