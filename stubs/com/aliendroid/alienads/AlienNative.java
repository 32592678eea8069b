// Stand-in for the ad network's native ad: a plain view naming the ad's network and unit id.
package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AlienNative {
    public static void show(Activity activity, RelativeLayout layout, String network, String unitId) {
        TextView ad = new TextView(activity);
        ad.setText("Ad " + network + " " + unitId);
        layout.removeAllViews();
        layout.addView(ad);
    }
}
