/*
 * Completion handler for a OneSignal external user id update: onSuccess turns the result JSON into
 * text and raises the component's OnComplete event with it.
 */
package com.dravotro.onesignalpush.repack;

import com.dravotro.onesignalpush.OnesignalPush;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public final class ExternalIdCallback implements OneSignal.OSExternalUserIdUpdateCompletionHandler {
    private OnesignalPush pushModule;

    public ExternalIdCallback(OnesignalPush push) {
        pushModule = push;
    }

    @Override
    public final void onSuccess(JSONObject results) {
        pushModule.OnComplete(results.toString());
    }
}
