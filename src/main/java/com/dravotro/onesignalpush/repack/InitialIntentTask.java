/*
 * Deferred call that raises NotificationOpened with a notification id and its data. As an
 * OnInitializeListener, it runs when the form reports that it has finished initializing, so the
 * event is held until blocks can receive it.
 */
package com.dravotro.onesignalpush.repack;

import com.dravotro.onesignalpush.OnesignalPush;
import com.google.appinventor.components.runtime.OnInitializeListener;

public final class InitialIntentTask implements OnInitializeListener {
    private OnesignalPush pushModule;
    private int notificationId;
    private String data;

    public InitialIntentTask(OnesignalPush push, int notificationId, String data) {
        pushModule = push;
        this.notificationId = notificationId;
        this.data = data;
    }

    @Override
    public final void onInitialize() {
        pushModule.NotificationOpened(notificationId, data);
    }
}
