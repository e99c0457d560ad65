/*
 * Wraps the mobile ads SDK as a non-visible App Inventor component that creates, loads and shows
 * banner, interstitial, rewarded, rewarded interstitial and app open ads. For each ad the caller
 * picks a string id. Banners go into a map when created and are loaded later by that id. The three
 * other keyed full-screen kinds are stored per id only once their asynchronous load succeeds, and
 * their Show methods read from those maps. The single app open ad lives in one field. Every SDK
 * callback is relayed as an App Inventor event carrying the caller's id or an error message, and
 * Initialize starts the SDK and raises Initialized when it completes.
 */
package com.dravotro.admobads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.dravotro.verification.Verification;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * No method in this class removes a map entry, so a loaded ad stays in its map after it has been
 * shown until a later load for the same id replaces it.
 */
public class AdmobAds extends AndroidNonvisibleComponent implements Component {

    /**
     * Log tag used by every Log.i and Log.e call in this class.
     */
    private final String TAG="AdmobAds";

    private final Activity activity;
    /**
     * Stays false if the class check in initialize() throws, so a later Initialize call tries
     * again; once true, further calls do nothing.
     */
    private boolean initialized;

    /**
     * Banner views keyed by the caller's id, filled by the two Create methods and read through
     * checkId.
     */
    private final HashMap<String, AdView> adViews;
    /**
     * For this map and the next two, an id mapped to null means a load has started and not yet
     * succeeded, or has failed; the Show methods skip such ids.
     */
    private final HashMap<String,InterstitialAd> interstitialAds;
    private final HashMap<String,RewardedAd> rewardedAds;
    private final HashMap<String, RewardedInterstitialAd> rewardedInterstitial;
    /**
     * Null until the first successful LoadAppOpenAd, and overwritten by each later success; a
     * failed load leaves any earlier ad in place.
     */
    private AppOpenAd appOpenAd;

    public AdmobAds(ComponentContainer componentContainer) {
        // The form goes to the superclass, while the context from the same container is kept as
        // the activity used for every SDK call.
        super(componentContainer.$form());
        adViews = new HashMap<>();
        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();
        rewardedInterstitial = new HashMap<>();
        initialized = false;
        activity = componentContainer.$context();

        // ReplForm is the companion's form, so Verification.init runs only in a built app.
        if (componentContainer.$form() instanceof ReplForm) {
            Log.i(TAG, "I am skipping the user verification in companion");
        } else {
            Verification.init(activity, "admob-ads");
        }
        Log.i(TAG,"Extension Initialized");
    }

    private void initialize() {
        if (!initialized) {
            try {
                // check if notifs component is installed
                Wrappers.class.getSimpleName();
                // Set before MobileAds.initialize so that a second Initialize call made before the
                // SDK finishes does not start it again.
                initialized = true;
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull @NotNull InitializationStatus initializationStatus) {
                        // Runs asynchronously, after Initialize has already returned, so blocks
                        // must wait for this event rather than assume readiness.
                        Initialized();
                        Log.i(TAG, "onInitializationComplete: Admob initialization completed");
                    }
                });
            } catch (NoClassDefFoundError e) {
                // Shown on every Initialize call while the class stays missing, because the flag
                // is never set on this path.
                Toast.makeText(activity,"Push Notification component must need to be dragged in order to use this extension",Toast.LENGTH_LONG).show();
            }
        }
    }

    @SimpleFunction(description = "Initialize the mobile admob sdk, Push notification component must be dragged in your project")
    public void Initialize() {
        initialize();
    }

    @SimpleEvent(description = "This event raises when admob is initialized")
    public void Initialized() {
        // The string passed to dispatchEvent must equal the event method's name, since App
        // Inventor routes the event to blocks by that name; each event method below follows the
        // same pattern.
        EventDispatcher.dispatchEvent(this, "Initialized");
    }

    @SimpleFunction(description = "Creates an admob banner in given layout")
    public void CreateBannerAd(String id, HVArrangement layout, String adId) {
        // Gives the view the fixed standard banner size; no ad is requested until LoadBannerAd is
        // called with the same id.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        ((LinearLayout)((ViewGroup)layout.getView()).getChildAt(0)).addView(adView);
        // Reusing an id replaces the map entry, but the earlier AdView stays in its layout and can
        // no longer be reached by id.
        adViews.put(id,adView);
    }

    @SimpleFunction(description = "Create a banner ad with custom size")
    public void CreateCustomBannerAd(String id, HVArrangement layout, Object adSize, String adId) {
        AdView adView = new AdView(activity);
        // The size must be an AdSize, as returned by CustomSize or one of the size properties; any
        // other object throws ClassCastException.
        adView.setAdSize((AdSize) adSize);
        adView.setAdUnitId(adId);
        ((LinearLayout)((ViewGroup)layout.getView()).getChildAt(0)).addView(adView);
        adViews.put(id,adView);
    }

    @SimpleFunction(description = "Creates a custom size for banner ad")
    public Object CustomSize(int height, int width) {
        // The block takes height first but the AdSize constructor takes width first, so the
        // arguments are swapped here; CustomSize(50, 320) yields a size 320 dp wide and 50 dp
        // high.
        return new AdSize(width,height);
    }

    @SimpleProperty(description = "Returns the ad size of a smart banner")
    public Object SmartBanner() {
        // This and the following size properties hand out SDK constants as opaque objects meant
        // only to be passed back into CreateCustomBannerAd.
        return AdSize.SMART_BANNER;
    }

    @SimpleProperty(description = "Returns the ad size of leaderboard")
    public Object Leaderboard() {
        return AdSize.LEADERBOARD;
    }

    @SimpleProperty(description = "Returns the ad size of a normal banner")
    public Object Banner() {
        return AdSize.BANNER;
    }

    @SimpleProperty(description = "Returns the ad size of a large banner")
    public Object LargeBanner() {
        return AdSize.LARGE_BANNER;
    }

    @SimpleProperty(description = "Returns the ad size of a medium rectangle")
    public Object MediumRectangle() {
        return AdSize.MEDIUM_RECTANGLE;
    }

    @SimpleProperty(description = "Returns the ad size of a full banner")
    public Object FullBanner() {
        return AdSize.FULL_BANNER;
    }

    @SimpleEvent(description = "This event raises when any banner loaded")
    public void BannerAdLoaded(String id) {
        // All banner events carry the id that was given to LoadBannerAd, which the listener
        // captures.
        EventDispatcher.dispatchEvent(this, "BannerAdLoaded",id);
    }

    @SimpleEvent(description = "This event raises when any banner ad failed load")
    public void BannerAdFailedToLoad(String id) {
        EventDispatcher.dispatchEvent(this, "BannerAdFailedToLoad",id);
    }

    @SimpleEvent(description = "This event raises when any banner ad closed")
    public void BannerAdClosed(String id) {
        EventDispatcher.dispatchEvent(this, "BannerAdClosed",id);
    }

    @SimpleEvent(description = "This event raises when any banner ad clicked")
    public void BannerAdClicked(String id) {
        EventDispatcher.dispatchEvent(this, "BannerAdClicked",id);
    }

    @SimpleEvent(description = "This event raises when any banner ad opened")
    public void BannerAdOpened(String id) {
        EventDispatcher.dispatchEvent(this, "BannerAdOpened",id);
    }

    @SimpleEvent(description = "This event raises when any Interstitial loaded")
    public void InterstitialAdLoaded(String id) {
        EventDispatcher.dispatchEvent(this, "InterstitialAdLoaded",id);
    }

    @SimpleEvent(description = "This event raises when any Interstitial ad failed to load")
    public void InterstitialAdFailedToLoad(String id) {
        EventDispatcher.dispatchEvent(this, "InterstitialAdFailedToLoad",id);
    }

    @SimpleEvent(description = "This event raises when any Interstitial ad failed to Show")
    public void InterstitialAdFailedToShow(String id) {
        EventDispatcher.dispatchEvent(this, "InterstitialAdFailedToShow",id);
    }

    @SimpleEvent(description = "This event raises when any Interstitial ad closed")
    public void InterstitialAdClosed(String id) {
        EventDispatcher.dispatchEvent(this, "InterstitialAdClosed",id);
    }

    @SimpleEvent(description = "This event raises when any interstitial ad is displayed")
    public void InterstitialAdDisplayed(String id) {
        EventDispatcher.dispatchEvent(this, "InterstitialAdDisplayed",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded loaded")
    public void RewardedAdLoaded(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedAdLoaded",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded ad failed to load")
    public void RewardedFailedToLoad(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedFailedToLoad",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded ad failed to Show")
    public void RewardedAdFailedToShow(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedAdFailedToShow",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded ad closed")
    public void RewardedAdClosed(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedAdClosed",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded ad is displayed")
    public void RewardedAdDisplayed(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedAdDisplayed",id);
    }

    @SimpleFunction(description = "Loads an ad with given ad unit id")
    public void LoadBannerAd(final String id) {
        // Throws NullPointerException if no banner was created under this id, so CreateBannerAd or
        // CreateCustomBannerAd must be called first.
        AdView adView = checkId(id);
        // A fresh request is built on each call, so calling LoadBannerAd again reloads the same
        // view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Each call installs a new listener on the view, replacing the one from any earlier load
        // of that id.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                BannerAdClosed(id);
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                BannerAdFailedToLoad(id);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                BannerAdOpened(id);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                BannerAdLoaded(id);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                BannerAdClicked(id);
            }
        });
    }

    @SimpleFunction(description = "Loads an interstitial ads with given ad unit id")
    public void LoadInterstitialAd(final String id, final String adId) {
        // Clears any previously loaded ad for this id right away, so ShowInterstitialAd does
        // nothing until this new load succeeds.
        interstitialAds.put(id,null);
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The ad is stored before InterstitialAdLoaded fires, so an event handler can call
                // ShowInterstitialAd with this id.
                interstitialAds.put(id,interstitialAd);
                InterstitialAdLoaded(id);
                // The full-screen callback is bound to this particular ad object, so a later load
                // for the same id gets its own callback.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        InterstitialAdFailedToShow(id);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        InterstitialAdDisplayed(id);
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal is reported as InterstitialAdClosed; the shown ad object stays
                        // in the map.
                        InterstitialAdClosed(id);
                        super.onAdDismissedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                Log.e(TAG, "Interstitial ad failed to load");
                // On failure the map entry stays null, and only the id is passed on, not the error
                // details.
                InterstitialAdFailedToLoad(id);
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @SimpleFunction(description = "Show an interstitial ad. Make sure it is loaded first")
    public void ShowInterstitialAd(final String id) {
        // If the id is unknown, still loading or failed, nothing happens and no event is raised.
        if(interstitialAds.get(id) != null) {
            interstitialAds.get(id).show(activity);
        }
    }

    @SimpleEvent(description = "This event raises when rewarded ads is watched by the user and now user should be rewarded")
    public void Rewarded(String id,int rewardAmount,String rewardItem) {
        // Sends the reward amount and type taken from the SDK's RewardItem together with the ad's
        // id.
        EventDispatcher.dispatchEvent(this, "Rewarded",id,rewardAmount,rewardItem);
    }

    @SimpleFunction(description = "Load a rewarded video ad with given ad unit id")
    public void LoadRewardedAd(final String id, String adId) {
        // Same placeholder rule as for interstitials: the old ad for this id is dropped before the
        // new load starts.
        rewardedAds.put(id,null);
        RewardedAd.load(activity, adId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // Stored before RewardedAdLoaded fires, so the event handler can show it at once.
                rewardedAds.put(id,rewardedAd);
                RewardedAdLoaded(id);
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        RewardedAdFailedToShow(id);
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        RewardedAdDisplayed(id);
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RewardedAdClosed(id);
                        super.onAdDismissedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                Log.e(TAG, "Rewarded ad failed to load");
                // The entry remains null after a failed load, and only the id reaches the event.
                RewardedFailedToLoad(id);
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @SimpleFunction(description = "Shows the loaded rewarded video ad with given id")
    public void ShowRewardedAd(String id) {
        if(rewardedAds.get(id) != null) {
            // The reward listener is passed with each show call, so it captures the id used for
            // that call.
            rewardedAds.get(id).show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull @NotNull RewardItem rewardItem) {
                    // Fires only when the SDK reports that the user earned the reward, separately
                    // from RewardedAdClosed.
                    Rewarded(id,rewardItem.getAmount(),rewardItem.getType());
                }
            });
        }
    }

    @SimpleFunction(description = "Load the rewarded interstitial ad with given ad unit id")
    public void LoadRewardedInterstitialAd(final String id,String adId) {
        // The old rewarded interstitial for this id is dropped before the new load starts.
        rewardedInterstitial.put(id,null);
        RewardedInterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                // Stored before the loaded event so a handler can show it immediately.
                rewardedInterstitial.put(id,rewardedInterstitialAd);
                RewardedInterstitialAdLoaded(id);
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        RewardedInterstitialAdFailedToShow(id);
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        RewardedInterstitialAdDisplayed(id);
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        RewardedInterstitialAdClosed(id);
                        super.onAdDismissedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the entry remains null, and only the id is reported.
                RewardedInterstitialFailedToLoad(id);
            }
        });
    }

    @SimpleFunction(description = "Show the loaded rewarded interstitial ad with given id")
    public void ShowRewardedInterstitialAd(String id) {
        // Unknown or unloaded ids are skipped silently, as with the other keyed Show methods.
        if(rewardedInterstitial.get(id) != null) {
            rewardedInterstitial.get(id).show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull @NotNull RewardItem rewardItem) {
                    // Raises InterstitialRewarded rather than Rewarded, so rewards from the two ad
                    // kinds reach separate handlers.
                    InterstitialRewarded(id,rewardItem.getAmount(),rewardItem.getType());
                }
            });
        }
    }

    @SimpleEvent(description = "This event raises when any Rewarded interstitial loaded")
    public void RewardedInterstitialAdLoaded(String id) {
        EventDispatcher.dispatchEvent(this,"RewardedInterstitialAdLoaded",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded interstitial ad failed to load")
    public void RewardedInterstitialFailedToLoad(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedInterstitialFailedToLoad",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded interstitial ad failed to Show")
    public void RewardedInterstitialAdFailedToShow(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedInterstitialAdFailedToShow",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded interstitial ad closed")
    public void RewardedInterstitialAdClosed(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedInterstitialAdClosed",id);
    }

    @SimpleEvent(description = "This event raises when any Rewarded interstitial ad is displayed")
    public void RewardedInterstitialAdDisplayed(String id) {
        EventDispatcher.dispatchEvent(this, "RewardedInterstitialAdDisplayed",id);
    }

    @SimpleEvent(description = "This event raises when user has been granted reward of rewarded interstitial ad")
    public void InterstitialRewarded(String id,int rewardAmount,String rewardItem) {
        EventDispatcher.dispatchEvent(this, "InterstitialRewarded", id, rewardAmount, rewardItem);
    }

    @SimpleFunction(description = "Loads an app open ad, give 1 for portrait and 2 for landscape orientation")
    public void LoadAppOpenAd(String adId,int orientation) {
        // The orientation value is passed to the SDK unchanged; this method does no range check of
        // its own.
        AppOpenAd.load(activity, adId, new AdRequest.Builder().build(), orientation, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull AppOpenAd openAd) {
                super.onAdLoaded(openAd);
                // Replaces the field with the new ad; there is no id, so only the most recently
                // loaded app open ad can be shown.
                appOpenAd = openAd;
                openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        // Unlike the keyed ad kinds, app open events carry the SDK error message
                        // instead of an id.
                        AppOpenAdFailedToShow(adError.getMessage());
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AppOpenAdDisplayed();
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AppOpenAdClosed();
                        super.onAdDismissedFullScreenContent();
                    }
                });
                // Here the loaded event fires after the full-screen callback is attached, unlike
                // the other kinds, where it fires before.
                AppOpenAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The field is left as it was, so an earlier loaded ad can still be shown after
                // this failure.
                AppOpenAdFailedToLoad(loadAdError.getMessage());
            }
        });
    }

    @SimpleFunction(description = "Shows a loaded app open ad")
    public void ShowAppOpenAd() {
        // When no app open ad has loaded, a failure event with a fixed message is raised instead
        // of skipping silently.
        if(appOpenAd != null) {
            appOpenAd.show(activity);
        } else {
            AppOpenAdFailedToShow("App open ad is still not loaded");
        }
    }

    @SimpleEvent(description = "This event raises when app open ad is loaded")
    public void AppOpenAdLoaded() {
        EventDispatcher.dispatchEvent(this,"AppOpenAdLoaded");
    }

    @SimpleEvent(description = "This event raises when app open ad is failed to load")
    public void AppOpenAdFailedToLoad(String message) {
        EventDispatcher.dispatchEvent(this,"AppOpenAdFailedToLoad",message);
    }

    @SimpleEvent(description = "This event raises when any app open ad failed to Show")
    public void AppOpenAdFailedToShow(String message) {
        EventDispatcher.dispatchEvent(this, "AppOpenAdFailedToShow",message);
    }

    @SimpleEvent(description = "This event raises when any app open ad closed")
    public void AppOpenAdClosed() {
        EventDispatcher.dispatchEvent(this, "AppOpenAdClosed");
    }

    @SimpleEvent(description = "This event raises when any app open ad is displayed")
    public void AppOpenAdDisplayed() {
        EventDispatcher.dispatchEvent(this, "AppOpenAdDisplayed");
    }

    private AdView checkId(String id) {
        // Uses containsKey because banner maps only ever receive real views, so presence of the
        // key means a view exists.
        if(!adViews.containsKey(id)) {
            throw new NullPointerException("Id does not exist");
        }
        return adViews.get(id);
    }

    @SimpleProperty(description = "Returns the test banner ad id")
    public String TestBannerId() {
        // This and the following properties return fixed test ad unit ids, each meant for the
        // matching load method during development.
        return "ca-app-pub-3940256099942544/6300978111";
    }

    @SimpleProperty(description = "Returns the test interstitial ad id")
    public String TestInterstitialId() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    @SimpleProperty(description = "Returns the test rewarded ad id")
    public String TestRewardedAdId() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    @SimpleProperty(description = "Returns the test rewarded interstitial ad id")
    public String TestRewardedInterstitialAdId() {
        return "ca-app-pub-3940256099942544/5354046379";
    }

    @SimpleProperty(description = "Returns the test app open ad id")
    public String TestAppOpenAdId() {
        return "ca-app-pub-3940256099942544/3419835294";
    }
}
