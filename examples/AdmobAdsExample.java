/*
 * Drives AdmobAds on a Robolectric Form the way an app's blocks would. Every public method
 * annotated SimpleEvent gets a form handler that prints its name and arguments, and then ads are
 * created, loaded and shown in a fixed order. The main looper is drained twice: once after
 * loading, so queued callbacks and layout complete, and once after the shows. Between the two
 * drains, the example reads the banners out of the arrangement's view tree and prints their size,
 * converted from pixels to dp.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravotro.admobads.AdmobAds;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * AdmobAds as blocks would use it, on a plain Form; prints each event with its arguments, and the
 * size in dp at which each banner is laid out in its arrangement.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsExample {
    @Test
    public void run() {
        Form form = Robolectric.buildActivity(Form.class).setup().get();
        HVArrangement layout = new HVArrangement(form);
        AdmobAds ads = new AdmobAds(form);
        // getMethods returns public methods only, inherited ones included, so every public
        // SimpleEvent method gets a printer without the events being named one by one.
        for (Method method : AdmobAds.class.getMethods()) {
            if (method.isAnnotationPresent(SimpleEvent.class)) {
                String name = method.getName();
                form.when(name, (component, args) -> System.out.println(name + Arrays.toString(args)));
            }
        }
        ads.Initialize();
        ads.CreateBannerAd("banner", layout, ads.TestBannerId());
        ads.CreateCustomBannerAd("custom", layout, ads.CustomSize(250, 300), ads.TestBannerId());
        ads.LoadBannerAd("banner");
        ads.LoadBannerAd("custom");
        ads.LoadInterstitialAd("interstitial", ads.TestInterstitialId());
        ads.LoadRewardedAd("rewarded", ads.TestRewardedAdId());
        ads.LoadRewardedInterstitialAd("rewardedInterstitial", ads.TestRewardedInterstitialAdId());
        // ShowAppOpenAd runs here before any app-open ad has been loaded, and again after
        // LoadAppOpenAd at the end, so both states are exercised.
        ads.ShowAppOpenAd();
        ads.LoadAppOpenAd(ads.TestAppOpenAdId(), 1);
        ads.LoadRewardedAd("malformed", "ca-app-pub-123");
        idle();
        // Takes the arrangement's view to hold one child ViewGroup with the banners in it; the
        // loop below prints each of its children by index.
        ViewGroup banners = (ViewGroup) ((ViewGroup) layout.getView()).getChildAt(0);
        float density = form.getResources().getDisplayMetrics().density;
        for (int i = 0; i < banners.getChildCount(); i++) {
            View banner = banners.getChildAt(i);
            // Pixels are divided by density and rounded, so a banner 500 pixels wide at density
            // 2.0 prints as 250 dp.
            System.out.println("banner " + i + " laid out at " + Math.round(banner.getWidth() / density) + "x"
                    + Math.round(banner.getHeight() / density) + " dp");
        }
        // The click goes to the first child of the banner group, and the idle at the end delivers
        // whatever events it queued.
        banners.getChildAt(0).performClick();
        ads.ShowInterstitialAd("interstitial");
        ads.ShowRewardedAd("rewarded");
        ads.ShowRewardedInterstitialAd("rewardedInterstitial");
        ads.ShowAppOpenAd();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
