package app.ads;

/**
 * Ad settings; the remote settings (AdManager.guideJsonUrl) overwrite the defaults.
 */
public class AdConfig {
    // "1": fetch the remote settings before showing the opening ad.
    public static String secondaryAdIndex = "1";
    // "1": check the package name and the network before using the local settings.
    public static String primaryAdIndex = "1";

    public static String appStoreUrl;
    public static String adDelaySeconds;
    public static String adProvider = "ADMOB";
    public static String appId;
    public static String nativeAdId;
    public static String interstitialAdId;
    public static String bannerAdId;
    public static String nativeAdSlot;
    public static String secondaryAppId;
    public static String bannerAdSlot;
    public static String rewardedAdId;
    public static String appOpenAdSlot;
    public static String mrecAdSlot;
    public static String splashAdSlot;
    public static String interstitialAdSlot;
    public static String rewardedAdSlot;
    public static int transitionType;
    public static String adKeyword1;
    public static String adKeyword2;
    public static String adKeyword3;
    public static String adKeyword4;
    public static String adKeyword5;
}
