/*
 * Posts a JSON payload to a fixed endpoint and reports the outcome to a VerificationListener. The
 * work happens on whatever thread calls run(), so the listener is called on that thread too. A 2xx
 * reply is read whole, parsed as JSON, and its success flag picks onSuccess or onFailed, while an
 * unreadable reply goes to onError.
 */
package com.dravotro.onesignalpush.repack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

final class VerificationRequest implements Runnable {
    private JSONObject payload;
    private VerificationListener listener;

    VerificationRequest(JSONObject payload, VerificationListener callback) {
        this.payload = payload;
        this.listener = callback;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://www.store.example/api/store/extension.php").openConnection();
            connection.addRequestProperty("request", "com.example.store");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Only the connect phase has a 5000 ms limit, since no read timeout is set.
            connection.setConnectTimeout(5000);
            OutputStream operands = connection.getOutputStream();
            operands.write(this.payload.toString().getBytes());
            operands.close();
            // Integer division keeps the status class: 200 and 204 give 2, 404 gives 4, 500 gives
            // 5.
            int notResponse = connection.getResponseCode() / 100;
            // A non-2xx response counts as verified
            if (notResponse != 2) {
                this.listener.onSuccess();
                return;
            }
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            // toString() decodes the bytes with the platform default charset.
            String out = byteArrayOutputStream.toString();
            try {
                JSONObject jsonObject = new JSONObject(out);
                boolean success = jsonObject.getBoolean("success");
                // The value is discarded, but a missing "result" key throws JSONException and
                // turns the reply into onError even when success is true.
                jsonObject.getString("result");
                if (success) {
                    this.listener.onSuccess();
                } else {
                    this.listener.onFailed();
                }
            } catch (Exception exception) {
                this.listener.onError(exception);
            }
        } catch (Exception exception) {
            // Timeouts go to onServerError; every other failure, such as an unknown host or a
            // write error, goes to onError.
            if (exception instanceof SocketTimeoutException) {
                this.listener.onServerError();
            } else {
                this.listener.onError(exception);
            }
        }
    }
}
