// Stand-in for the Mobile Ads SDK class of the same name (an ad service, not served here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private static final String AD_UNIT_ID = "ca-app-pub-\\d+/\\d+";

    private AdRequest() {
    }

    /** Answers on the main thread after the caller has returned, as the ad service does. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Null when the ad unit id is well formed, else the error the load fails with. */
    static LoadAdError check(String adUnitId) {
        return adUnitId != null && adUnitId.matches(AD_UNIT_ID) ? null
                : new LoadAdError("Invalid ad unit id: " + adUnitId);
    }

    public static class Builder {
        /**
         * Builds an empty request; the SDK's Builder also accepts keywords and extras, which this
         * stub does not offer.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
