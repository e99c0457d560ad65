// Stand-in for the Mobile Ads SDK class of the same name (an ad service, not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        AdRequest.answer(new Runnable() {
            @Override
            public void run() {
                // Reports completion at once with an empty status, while the SDK first initializes
                // its ad adapters.
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
