package app.ads;

/**
 * Ad settings; the remote settings (AdManager.guideJsonUrl) overwrite the defaults.
 */
public class AdConfig {
    // "1": fetch the remote settings before showing the opening ad.
    public static String secondaryAdIndex = "1";
    // "1": check the package name and the network before using the local settings.
    public static String primaryAdIndex = "1";

    /**
     * All fields are static, so a value stays for the whole process, across screens and tests,
     * until new settings overwrite it; fields never set stay null, interstitialInterval 0.
     */
    public static String appStatus;
    public static String redirectLink;
    /**
     * The network passed with every ad call; SplashActivityTest sets it to other names and resets
     * it to ADMOB afterwards.
     */
    public static String adProvider = "ADMOB";
    public static String backupAdProvider;
    public static String bannerAdId;
    public static String interstitialAdId;
    public static String nativeAdId;
    public static String backupBannerAdId;
    public static String backupInterstitialAdId;
    public static String backupNativeAdId;
    public static String admobOpenAdId;
    public static String alienOpenAdId;
    public static String maxOpenAdId;
    public static String wortiseOpenAdId;
    public static String initializeSdk;
    public static String initializeSdkBackupAds;
    public static int interstitialInterval;
    public static String adKeyword1;
    public static String adKeyword2;
    public static String adKeyword3;
    public static String adKeyword4;
    public static String adKeyword5;
}
