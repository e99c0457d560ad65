/*
 * Reports a notification open to a push-service endpoint. run builds a JSON body from two stored
 * identifiers plus fixed open and device fields, sends it with PUT to the URL given at
 * construction, and logs the response. It does blocking network I/O, so it has to run off the main
 * thread, and every failure is only printed.
 */
package com.dravotro.onesignalpush.repack;

import android.content.Context;
import android.util.Log;

import com.dravotro.onesignalpush.OnesignalUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ClickRequestSender implements Runnable {
    private String url;
    private Context context;

    public ClickRequestSender(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // Both identifiers are read from storage when run executes, not at construction, so
            // the value stored at send time is the one used.
            jsonObject.put("app_id", OnesignalUtils.getStoredString(context, "GT_APP_ID"))
                    .put("player_id", OnesignalUtils.getStoredString(context, "GT_PLAYER_ID"))
                    .put("opened", true)
                    .put("device_type", 1);

            // The body is encoded once so that the same byte count drives both the fixed-length
            // mode and the write.
            final byte[] array = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

            connection.setUseCaches(false);
            connection.setRequestProperty("SDK-Version", "onesignal/android/031506");
            connection.setRequestProperty("Accept", "application/vnd.onesignal.v1+json");
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Fixed-length streaming needs exactly array.length bytes to be written, or the
            // request fails.
            connection.setFixedLengthStreamingMode(array.length);
            // try-with-resources closes the stream, which completes the body before the response
            // is read below.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(array);
            }

            Log.d("OnesignalPush", "Sending click request to url : " + url);
            Log.d("OnesignalPush", "Sending click request : " + jsonObject);
            Log.d("OnesignalPush", "Received response : " + OnesignalUtils.readStream(connection));
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
