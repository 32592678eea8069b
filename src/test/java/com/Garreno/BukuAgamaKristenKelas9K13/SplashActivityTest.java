/*
 * Drives SplashActivity under Robolectric against the local HTTP host and checks where each path
 * leads. It covers remote settings stored into AdConfig, unusable settings that still reach
 * HomeActivity, the no-network and wrong-package dialogs, and the local-settings path for several
 * ad providers. Tests change static settings, so each run restores them afterwards.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;
import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Captured at class load, before any test points guideJsonUrl at another path.
     */
    private static final String SETTINGS_URL = AdManager.guideJsonUrl;

    /**
     * AdConfig and AdManager fields are static, so a changed value could otherwise carry over into
     * a later test.
     */
    @After
    public void restoreSettings() {
        AdManager.guideJsonUrl = SETTINGS_URL;
        AdConfig.secondaryAdIndex = "1";
        AdConfig.adProvider = "ADMOB";
    }

    // Plays the repackaged app.
    public static class RepackagedSplashActivity extends SplashActivity {
        @Override
        public String getPackageName() {
            return "com.example.copy";
        }
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void assertOpensHome(Activity activity) throws Exception {
        // Host.nextScreen runs the main looper for up to 10 s so the fetch can finish; if no
        // screen opens, next is null and getComponent throws.
        Intent next = Host.nextScreen(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static AlertDialog shownDialog() {
        // The latest dialog shown; the cast expects an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String shownTitle() {
        return ((TextView) shownDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void remoteSettingsAreStoredThenHomeOpens() throws Exception {
        // The default guideJsonUrl is then answered from stubs/server/guide.json, which holds the
        // values checked below.
        Host.serve();
        SplashActivity splash = splash();
        assertOpensHome(splash);
        assertEquals("interstitial-1", AdConfig.interstitialAdId);
        assertEquals(3, AdConfig.interstitialInterval);
        assertEquals("kelas 9", AdConfig.adKeyword5);
    }

    @Test
    public void unusableSettingsStillOpenHome() throws Exception {
        // An entry without the expected keys, an empty Ads array, and a 500 with no body must each
        // still end on the home screen.
        AdManager.guideJsonUrl = Host.answer("/missing-key.json", 200, "{\"Ads\": [{\"status_app\": \"1\"}]}");
        assertOpensHome(splash());
        AdManager.guideJsonUrl = Host.answer("/empty.json", 200, "{\"Ads\": []}");
        assertOpensHome(splash());
        AdManager.guideJsonUrl = Host.answer("/broken.json", 500, "");
        assertOpensHome(splash());
        // Only the last failure is checked for a toast, whose text must begin with Error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void noNetworkDialogOpensHomeFromBothButtons() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each button gets a fresh splash, since clicking one dismisses the dialog.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            SplashActivity splash = splash();
            assertEquals("Bad Connection", shownTitle());
            shownDialog().getButton(button).performClick();
            assertOpensHome(splash);
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void wrongPackageDialogOnlyClosesTheSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(RepackagedSplashActivity.class).setup().get();
        // The expected title is the wrong_pn string resource.
        assertEquals(splash.getString(R.string.wrong_pn), shownTitle());
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextScreen waits the full 10 s here before giving null.
        assertNull(Host.nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void localSettingsReachHomeForEveryNetwork() throws Exception {
        // Set to "0", so the splash skips the remote-settings path that "1" selects in AdConfig.
        // Each pass then tries one provider value, OTHER matching none of the others.
        AdConfig.secondaryAdIndex = "0";
        for (String network : new String[]{"ADMOB", "APPLOVIN-M", "WORTISE", "OTHER"}) {
            AdConfig.adProvider = network;
            assertOpensHome(splash());
        }
    }
}
