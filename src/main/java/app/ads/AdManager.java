package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.aliendroid.alienads.AlienInterstitial;
import com.aliendroid.alienads.AlienNative;

/**
 * Glue between the screens and the ad network, using the ids in AdConfig.
 */
public class AdManager {
    // Where SplashActivity fetches the remote ad settings: the settings server on this machine.
    public static String guideJsonUrl = "http://localhost:8080/guide.json";
    /**
     * Null until initialize runs.
     */
    public static String packageName;

    public static void initialize(Activity activity) {
        packageName = activity.getPackageName();
    }

    public static void loadInterstitialAd(Activity activity) {
        // Uses whatever ids AdConfig holds at the moment of the call, so the settings should be
        // read first.
        AlienInterstitial.load(activity, AdConfig.adProvider, AdConfig.interstitialAdId);
    }

    public static void showNativeAd(Activity activity, RelativeLayout layout) {
        AlienNative.show(activity, layout, AdConfig.adProvider, AdConfig.nativeAdId);
    }
}
