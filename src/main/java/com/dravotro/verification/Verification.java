/*
 * Checks once per project id whether the extension is purchased and keeps the answer in static
 * state that isPurchased and isInitialized read. init derives a name from the host activity's
 * class, and checkUser posts it with the id on a background thread. The reply comes back through a
 * Listener whose callbacks either set the PURCHASE entry or force the app closed. Until that reply
 * arrives, isPurchased returns false. Results last for the life of the process, and forceClose
 * clears them just before exiting.
 */
package com.dravotro.verification;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Verification {
    /**
     * Each checkUser request ends in these callbacks on the worker thread, unless building the
     * request fails first, in which case onError runs on the caller's thread.
     */
    public interface Listener {

        void onSuccess(String message);

        void onFailed(String message);

        void onError(Exception exception);

        void onServerError();
    }

    private static final String HEADER = "com.example.store";
    private static final String API = "https://api.store.example/api/store/extension.php";
    /**
     * Maps a project id to its purchase result; an id with no entry reads as not purchased.
     */
    private static final HashMap<String, Boolean> PURCHASE = new HashMap<>();
    /**
     * Holds ids whose check has started, whatever the outcome, so the network check runs at most
     * once per id until forceClose clears the list.
     */
    private static final List<String> INSTANCES = new ArrayList<>();
    private static final String TAG = "Verification";

    /**
     * Read only when a timeout is reported; true lets a timeout count as purchased.
     */
    private static boolean allowOnServerError = true;

    public static void allowOnServerError(boolean value) {
        allowOnServerError = value;
    }

    public static boolean isInitialized(String projectId) {
        return INSTANCES.contains(projectId);
    }

    public static boolean isPurchased(String projectId) {
        // getOrDefault turns an unknown id into false, and Boolean.TRUE.equals also treats a
        // stored null as false.
        return Boolean.TRUE.equals(PURCHASE.getOrDefault(projectId, false));
    }

    public static void init(Activity hostActivity, String projectId) {
        // The id is recorded before the request goes out, so a second init made while the first is
        // still waiting also returns here.
        if (INSTANCES.contains(projectId)) {
            Log.i(TAG, "Extension already verified the user");
            return;
        } else {
            INSTANCES.add(projectId);
        }

        PURCHASE.put(projectId, false);

        // Segment [2] is always read, so a class name with fewer than three segments throws here,
        // after the id was recorded. For "x.y.proj.Screen1" this gives "proj", and for
        // "x.ai_dev.proj.Screen1" the ai_ branch gives "dev".
        String formName = hostActivity.getClass().getName().split("\\.")[2].toLowerCase();
        if (hostActivity.getClass().getName().contains("ai_")) {
            formName = hostActivity.getClass().getName()
                    .split("\\.")[1]
                    .toLowerCase()
                    .replaceAll("ai_", "");
        }

        checkUser(projectId, formName, new Listener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "User verification success");
                PURCHASE.put(projectId, true);
            }

            @Override
            public void onFailed(String message) {
                Log.e(TAG, "This user has failed the verification");
                PURCHASE.put(projectId, false);
                forceClose(hostActivity, projectId);
            }

            @Override
            public void onError(Exception exception) {
                // An error leaves the entry false but does not close the app.
                PURCHASE.put(projectId, false);
                Log.i(TAG, "Got an error while verifying the user, I am allowing");
                Log.e(TAG, "onError: ", exception);
            }

            @Override
            public void onServerError() {
                Log.i(TAG, "I am allowing the user since it's a server issue");
                if (allowOnServerError) {
                    PURCHASE.put(projectId, true);
                } else {
                    forceClose(hostActivity, projectId);
                }
            }
        });
    }

    private static void forceClose(Activity activity, String projectId) {
        INSTANCES.clear();
        PURCHASE.clear();
        Log.e(TAG, "This user is not verified with this extension with project id : " + projectId);
        // The toast needs the UI thread, but the callbacks that call forceClose run on the worker
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Not purchased the extension : " + projectId, Toast.LENGTH_SHORT).show();
            }
        });
        // finishAffinity closes this task's activities, and then System.exit ends the process.
        activity.finishAffinity();
        System.exit(0);
    }

    private static void checkUser(String projectId, String email, Listener listener) {
        try {

            final JSONObject object = new JSONObject();

            object
                    .put("id", projectId)
                    .put("email", email);

            Runnable actionRunner = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(API);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Every check carries a request header set to HEADER.
                        connection.addRequestProperty("request", HEADER);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        // Only connecting has a 5000 ms limit; going over it throws
                        // SocketTimeoutException, which becomes onServerError below.
                        connection.setConnectTimeout(5000);

                        OutputStream writeStream = connection.getOutputStream();
                        writeStream.write(object.toString().getBytes());
                        writeStream.close();


                        //Check code
                        int responseCode = connection.getResponseCode();

                        // Integer division groups status codes by class: 200 and 204 give 2, while
                        // 302 gives 3 and 500 gives 5.
                        if (responseCode / 100 == 2) {
                            //Read stream and parse
                            InputStream stream = connection.getInputStream();
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                            final byte[] buffer = new byte[1024];

                            int read;
                            while ((read = stream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }

                            // The reply must be a JSON object with a boolean success and a string
                            // result; a missing key or a non-JSON body goes to onError.
                            String response = outputStream.toString();

                            try {
                                JSONObject responseObject = new JSONObject(response);
                                boolean success = responseObject.getBoolean("success");
                                String message = responseObject.getString("result");
                                if (success) {
                                    listener.onSuccess(message);
                                } else {
                                    listener.onFailed(message);
                                }
                            } catch (Exception e) {
                                listener.onError(e);
                            }
                        } else {
                            // Any non-2xx status is reported as success, so the id ends up marked
                            // purchased.
                            listener.onSuccess("User is skipped because of server issue");
                        }

                    } catch (Exception e) {
                        // Only timeouts count as the server being down; other failures, such as an
                        // unknown host or a refused connection, go to onError.
                        if (e instanceof SocketTimeoutException) {
                            //Consider server is down
                            listener.onServerError();
                        } else {
                            listener.onError(e);
                        }
                    }
                }
            };

            new Thread(actionRunner).start();

        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
