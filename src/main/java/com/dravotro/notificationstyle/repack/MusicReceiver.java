/*
 * Turns media-control broadcasts from a music-player notification into
 * NotificationStyle.CallbackMusicPlayer calls named Play, Pause, Previous and Next. For the
 * favorite action it flips the stored favorite flag, reports the new state and rebuilds the player
 * from the stored title, artist, album and image. Unknown actions do nothing. The receiver's own
 * lock makes overlapping broadcasts on it run one at a time.
 */
package com.dravotro.notificationstyle.repack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravotro.notificationstyle.NotificationStyle;

public final class MusicReceiver extends BroadcastReceiver {
    private NotificationStyle style;

    public MusicReceiver(NotificationStyle style) {
        this.style = style;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (this) {
            if (intent.getAction().equals("MUSIC_PLAY")) {
                this.style.CallbackMusicPlayer("Play");
            } else {
                if (intent.getAction().equals("MUSIC_PAUSE")) {
                    this.style.CallbackMusicPlayer("Pause");
                } else {
                    if (intent.getAction().equals("MUSIC_PREVIOUS")) {
                        this.style.CallbackMusicPlayer("Previous");
                    } else {
                        if (intent.getAction().equals("MUSIC_NEXT")) {
                            this.style.CallbackMusicPlayer("Next");
                        } else {
                            // Example: the flag is false before a press, becomes true, the
                            // callback gets "Favorite" and the player is redrawn with favorite
                            // true; a second press reverses both.
                            if (intent.getAction().equals("MUSIC_FAVORITE")) {
                                // Toggle the favorite state and redraw the player with it
                                NotificationStyle.setFavorite(this.style, !NotificationStyle.isFavorite(this.style));
                                // The flag is read again after toggling, so the callback name and
                                // the redraw always show the same state.
                                this.style.CallbackMusicPlayer(NotificationStyle.isFavorite(this.style) ? "Favorite" : "Unfavorite");
                                NotificationStyle.updateMusicPlayer(this.style, NotificationStyle.getMusicTitle(this.style), NotificationStyle.getMusicArtist(this.style), NotificationStyle.getMusicAlbum(this.style), NotificationStyle.getMusicImage(this.style), NotificationStyle.isFavorite(this.style));
                            }
                        }
                    }
                }
            }
        }
    }
}
