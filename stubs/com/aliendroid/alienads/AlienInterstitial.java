// Stand-in for the ad network's interstitial (com.aliendroid.alienads is not served): loads nothing.
package com.aliendroid.alienads;

import android.app.Activity;

public class AlienInterstitial {
    public static void load(Activity activity, String network, String unitId) {
    }
}
