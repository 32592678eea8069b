// Stand-in for the ad network's splash ad: nothing to show.
package com.aliendroid.alienads;

import android.app.Activity;

public class m_2 {
    public static void a(Activity activity, String unitId) {
    }
}
