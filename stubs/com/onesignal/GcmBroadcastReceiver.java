// Stand-in for the OneSignal SDK's push receiver (not served here). The SDK's own handling of a push
// is not rebuilt: OnesignalUtils.disableReceiver switches between this and NotificationReceiver,
// and on this Android version this one is the one disabled.
package com.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs; the SDK's receiver processes the push itself.
        Log.i("OneSignal", "Push received by the SDK receiver: " + intent);
    }
}
