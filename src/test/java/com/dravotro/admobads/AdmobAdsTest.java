/*
 * Robolectric tests of AdmobAds that record every event it raises and check their exact order.
 * setUp registers a handler for each method marked @SimpleEvent and stores the event name followed
 * by its arguments as Arrays.toString prints them, so "BannerAdLoaded[top]" means the event fired
 * with "top". Loads and shows finish through main-looper tasks, so tests call idle before reading
 * events whenever a step depends on an earlier one.
 */
package com.dravotro.admobads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    private static final String BAD_ID = "not-an-ad-unit";

    private final List<String> events = new ArrayList<>();
    private Form form;
    private AdmobAds ads;

    @Before
    public void setUp() {
        // A real Form activity, built and set up, hosts the component.
        form = Robolectric.buildActivity(Form.class).setup().get();
        ads = new AdmobAds(form);
        // Reflection keeps the recorder in step with the component, so a new event method is
        // recorded without editing this test.
        for (Method method : AdmobAds.class.getMethods()) {
            if (method.isAnnotationPresent(SimpleEvent.class)) {
                final String name = method.getName();
                form.when(name, (component, args) -> events.add(name + Arrays.toString(args)));
            }
        }
    }

    private List<String> idle() {
        // Runs every pending main-looper task, then returns the live list rather than a copy.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void initializeFiresInitializedAfterReturning() {
        ads.Initialize();
        // Initialized is not raised inside Initialize; it arrives once the looper runs.
        assertTrue(events.isEmpty());
        assertEquals(Arrays.asList("Initialized[]"), idle());
    }

    @Test
    public void bannerLoadsAndReportsItsClick() {
        HVArrangement layout = new HVArrangement(form);
        ads.CreateBannerAd("top", layout, ads.TestBannerId());
        ads.CreateCustomBannerAd("custom", layout, ads.CustomSize(50, 320), ads.TestBannerId());
        ads.LoadBannerAd("top");
        ads.LoadBannerAd("custom");
        // Both loads must finish before the layout is inspected.
        idle();
        // The layout's view holds one container whose children are the banners in creation order.
        ViewGroup contents = (ViewGroup) ((ViewGroup) layout.getView()).getChildAt(0);
        assertEquals(2, contents.getChildCount());
        // CustomSize(50, 320) gives height then width in dp, so at density 2 the custom banner
        // must measure 640 pixels wide and 100 high.
        float density = form.getResources().getDisplayMetrics().density;
        assertEquals(Arrays.asList(Math.round(320 * density), Math.round(50 * density)),
                Arrays.asList(contents.getChildAt(1).getWidth(), contents.getChildAt(1).getHeight()));
        // One click on the first banner yields clicked, opened and closed events for it, after
        // both loaded events.
        contents.getChildAt(0).performClick();
        assertEquals(Arrays.asList("BannerAdLoaded[top]", "BannerAdLoaded[custom]", "BannerAdClicked[top]",
                "BannerAdOpened[top]", "BannerAdClosed[top]"), events);
    }

    @Test
    public void interstitialShowsOnceThenFailsToShow() {
        ads.LoadInterstitialAd("i", ads.TestInterstitialId());
        idle();
        ads.ShowInterstitialAd("i");
        idle();
        // A shown interstitial is used up: the second show fails, and its event is recorded
        // without any idle.
        ads.ShowInterstitialAd("i");
        assertEquals(Arrays.asList("InterstitialAdLoaded[i]", "InterstitialAdDisplayed[i]", "InterstitialAdClosed[i]",
                "InterstitialAdFailedToShow[i]"), events);
    }

    @Test
    public void rewardedGrantsItsReward() {
        ads.LoadRewardedAd("r", ads.TestRewardedAdId());
        idle();
        ads.ShowRewardedAd("r");
        // The reward arguments are the ad name, amount 1 and type Reward.
        assertEquals(Arrays.asList("RewardedAdLoaded[r]", "RewardedAdDisplayed[r]", "Rewarded[r, 1, Reward]",
                "RewardedAdClosed[r]"), idle());
    }

    @Test
    public void rewardedInterstitialFiresInterstitialRewarded() {
        ads.LoadRewardedInterstitialAd("ri", ads.TestRewardedInterstitialAdId());
        idle();
        ads.ShowRewardedInterstitialAd("ri");
        assertEquals(Arrays.asList("RewardedInterstitialAdLoaded[ri]", "RewardedInterstitialAdDisplayed[ri]",
                "InterstitialRewarded[ri, 1, Reward]", "RewardedInterstitialAdClosed[ri]"), idle());
    }

    @Test
    public void fullScreenAdsShowNothingWhileTheirLoadIsPending() {
        ads.LoadInterstitialAd("i", ads.TestInterstitialId());
        ads.LoadRewardedAd("r", ads.TestRewardedAdId());
        ads.LoadRewardedInterstitialAd("ri", ads.TestRewardedInterstitialAdId());
        // Shows issued before idle find nothing loaded yet and raise no event, while the loaded
        // events still arrive afterwards.
        ads.ShowInterstitialAd("i");
        ads.ShowRewardedAd("r");
        ads.ShowRewardedInterstitialAd("ri");
        assertEquals(Arrays.asList("InterstitialAdLoaded[i]", "RewardedAdLoaded[r]", "RewardedInterstitialAdLoaded[ri]"), idle());
    }

    @Test
    public void appOpenAdFailsToShowBeforeItsLoad() {
        // Showing before any load fails at once with a message; after a load, the show displays
        // the ad and then closes it.
        ads.ShowAppOpenAd();
        ads.LoadAppOpenAd(ads.TestAppOpenAdId(), 1);
        idle();
        ads.ShowAppOpenAd();
        assertEquals(Arrays.asList("AppOpenAdFailedToShow[App open ad is still not loaded]", "AppOpenAdLoaded[]",
                "AppOpenAdDisplayed[]", "AppOpenAdClosed[]"), idle());
    }

    @Test
    public void malformedIdsFailUnderTheirOwnEventNames() {
        HVArrangement layout = new HVArrangement(form);
        // Each ad type reports a malformed id through its own failed event, and only the app open
        // ad adds a message.
        ads.CreateBannerAd("b", layout, BAD_ID);
        ads.LoadBannerAd("b");
        ads.LoadInterstitialAd("i", BAD_ID);
        ads.LoadRewardedAd("r", BAD_ID);
        ads.LoadRewardedInterstitialAd("ri", BAD_ID);
        ads.LoadAppOpenAd(BAD_ID, 1);
        assertEquals(Arrays.asList("BannerAdFailedToLoad[b]", "InterstitialAdFailedToLoad[i]", "RewardedFailedToLoad[r]",
                "RewardedInterstitialFailedToLoad[ri]", "AppOpenAdFailedToLoad[Invalid ad unit id: " + BAD_ID + "]"), idle());
    }

    /**
     * Loading a banner name that was never created throws NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void unknownBannerIdIsRefused() {
        ads.LoadBannerAd("missing");
    }
}
