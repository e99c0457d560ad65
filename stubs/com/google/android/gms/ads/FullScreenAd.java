// Stand-in helper of the Mobile Ads SDK stand-in (an ad service, not served here): what the
// full-screen formats share. A loaded ad shows once: displayed, the reward granted for the rewarded
// kinds, then closed when dismissed; a second show fails to show.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Answers a load on the main thread: the new ad, or the error for a malformed ad unit id. */
    protected static <AdT extends FullScreenAd> void load(String adUnitId, final AdT ad, final AdLoadCallback<AdT> callback) {
        final LoadAdError error = AdRequest.check(adUnitId);
        AdRequest.answer(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(error);
                }
            }
        });
    }

    protected void present(final OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown"));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (rewardListener != null) {
            // The reward comes as soon as the ad shows in this stub, while the SDK grants it only
            // once the user has earned it.
            rewardListener.onUserEarnedReward(new RewardItem(1, "Reward"));
        }
        // Dismissal follows at once here, not when the user closes the ad.
        AdRequest.answer(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
