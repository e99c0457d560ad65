// Stand-in for the Mobile Ads SDK class of the same name (an ad service, not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unlike the SDK's AdSize, this stub has no getWidth or getHeight in dp, only the pixel
 * conversions below.
 */
public class AdSize {
    private static final int FULL_WIDTH = -1;
    private static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width in pixels: the screen's whole width for FULL_WIDTH. */
    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    /** The height in pixels: for AUTO_HEIGHT 32, 50 or 90 dp as the screen is up to 400 dp, 720 dp or taller. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screen = metrics.heightPixels / metrics.density;
        int dp = height != AUTO_HEIGHT ? height : screen <= 400 ? 32 : screen <= 720 ? 50 : 90;
        return Math.round(dp * metrics.density);
    }
}
