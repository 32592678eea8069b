// Stand-in for the ad network's open ad: it has no ad to show.
package com.aliendroid.alienads;

import android.app.Activity;

public class AlienOpenAds {

    // Loads the open ad of the given unit on the given network.
    public static void h(String unitId, boolean loadNow, String network) {
    }

    public static class a_2 {
        // Shows the loaded open ad; with none to show, it is gone at once.
        public static void h(Activity activity, b_2 callback) {
            callback.a();
        }
    }

    // Told when the open ad is gone.
    public interface b_2 {
        void a();
    }
}
