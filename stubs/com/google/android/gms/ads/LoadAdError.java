// Stand-in for the Mobile Ads SDK class of the same name (an ad service, not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Takes only a message here, while the SDK's load error also carries a code and a domain.
     */
    public LoadAdError(String message) {
        super(message);
    }
}
