// Stand-in for the ad network's interstitial: loads nothing.
package com.aliendroid.alienads;

import android.app.Activity;

public class AlienInterstitial {
    public static void load(Activity activity, String network, String unitId) {
    }
}
