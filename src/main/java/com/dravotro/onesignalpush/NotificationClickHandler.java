/*
 * Activity launched by a tap on a notification built in NotificationService. If the "custom" JSON
 * in its extras has "u", it opens that URL. Otherwise it hands the "a" value to the live
 * OnesignalPush component, or, when there is none, relaunches the app with the id and data as
 * extras for OnesignalPush's constructor. It then reports the click for the "i" id and finishes.
 */
package com.dravotro.onesignalpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class NotificationClickHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("OnesignalPush", "onReceive: Received the click sending the webhook to onesignal");
        try {
            Context context = getApplicationContext();
            Bundle bundle = getIntent().getExtras();
            // NotificationService adds this random id to the extras, so events carry the same id
            // the notification was posted under.
            int id = bundle.getInt("local_id");

            JSONObject custom = new JSONObject(bundle.getString("custom"));
            if (custom.has("u")) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(custom.getString("u")));
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } else {
                String data = "";
                if (custom.has("a")) {
                    data = custom.getString("a");
                }
                // instance is set by the OnesignalPush constructor; null means no component has
                // been built in this process.
                if (OnesignalPush.instance != null) {
                    OnesignalPush.instance.NotificationOpened(id, data);
                } else {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.putExtra("onesignal_nid", id);
                    intent.putExtra("data", data);
                    if (intent != null) {
                        // REORDER_TO_FRONT brings an existing instance of the launch activity
                        // forward rather than stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            }
            // Both the URL path and the event path reach this report; an exception anywhere before
            // it skips the report and finish().
            OnesignalUtils.notificationClicked(context, custom.getString("i"));
            finish();
        } catch (Exception e) {
            Log.e("OnesignalPush", "onReceive: ", e);
        }
    }
}
