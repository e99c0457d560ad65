/*
 * Static helpers shared by the push classes. They cover SDK-level checks, reading a value from the
 * OneSignal SDK's shared preferences, disabling one of two push receivers, sending a click report
 * on a new thread and reading an HTTP response as text.
 */
package com.dravotro.onesignalpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.onesignal.GcmBroadcastReceiver;
import com.onesignal.OneSignal;
import com.dravotro.onesignalpush.repack.ClickRequestSender;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class OnesignalUtils {

    public static String getStoredString(Context context, String key) {
        // The preferences file is named by OneSignal's simple class name; a missing key returns
        // "".
        return context.getSharedPreferences(OneSignal.class.getSimpleName(), Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Above API 30 this disables the SDK's GcmBroadcastReceiver, and otherwise
     * NotificationReceiver. DONT_KILL_APP keeps the process alive, and the disabled state persists
     * across restarts.
     */
    public static void disableReceiver(Context context) {
        Log.i("OnesignalPush", "disableReceiver: called");
        PackageManager packageManager = context.getPackageManager();
        ComponentName receiver;
        if (isAboveR()) {
            receiver = new ComponentName(context, GcmBroadcastReceiver.class);
        } else {
            receiver = new ComponentName(context, NotificationReceiver.class);
        }
        packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isAboveOreo() {
        // The check is strictly greater than O (API 26): API 26 gives false and API 27 gives true.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.O;
    }

    public static boolean isAboveR() {
        // R is API 30, so this is true from API 31 up.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
    }

    public static void notificationClicked(Context context, String id) {
        // The id is appended as given, and the request runs on a new thread so the caller, such as
        // NotificationClickHandler.onCreate on the UI thread, isn't blocked by network I/O.
        String url = "https://api.onesignal.com/notifications/" + id;
        ClickRequestSender clickRequestSender = new ClickRequestSender(context, url);
        new Thread(clickRequestSender).start();
    }

    /**
     * Reads the whole body one character at a time, from the input stream for 2xx and from the
     * error stream otherwise, and returns null if anything throws, including when there is no
     * error stream.
     */
    public static String readStream(HttpURLConnection conn) {
        String out = null;
        try {
            if (conn.getResponseCode() / 100 == 2) {
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                int c;
                StringBuilder b = new StringBuilder();
                while ((c = br.read()) != -1) {
                    b.append((char) c);
                }
                br.close();
                out = b.toString();
            } else {
                // Any non-2xx response is read from the error stream
                InputStream es = conn.getErrorStream();
                InputStreamReader esr = new InputStreamReader(es);
                BufferedReader ebr = new BufferedReader(esr);
                int c;
                StringBuilder b = new StringBuilder();
                while ((c = ebr.read()) != -1) {
                    b.append((char) c);
                }
                ebr.close();
                out = b.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
