/*
 * Runs the launch screen and decides when to move on to HomeActivity. onCreate first initializes
 * AdManager, then branches on two flags in AdConfig. When secondaryAdIndex is "1", a package-name
 * check and a connectivity check must pass before loadAdsConfig runs. loadAdsConfig downloads a
 * JSON settings document with Volley, copies its fields into static AdConfig fields and hands off
 * to showAd. showAd picks an opening-ad path from AdConfig.adProvider. Its fallback paths, the
 * callback it registers, and any fetch or parse failure all lead to openHomeAfterDelay, which
 * starts HomeActivity two seconds later and closes the splash screen.
 */
package com.Garreno.BukuAgamaKristenKelas9K13;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.aliendroid.alienads.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdConfig;
import app.ads.AdManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shown when AdManager.packageName is not the expected package. Its only button finishes the
     * activity, so the app stops without reaching HomeActivity, and cancelling with back leaves
     * the splash screen open.
     */
    private void showWrongPackageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.baseline_warning_24);
        builder.setTitle(getString(R.string.wrong_pn));
        builder.setMessage(getString(R.string.wrong_pn_description));
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Counts the device as online only when an active network exists and reports itself both
     * connected and available. getActiveNetworkInfo returns null when no network is active, so the
     * null test must come first.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    // Fetches the remote ad settings, then continues to the opening ad or the home screen.
    private void loadAdsConfig() {
        // The response must be a JSON object holding an "Ads" array. Volley delivers both
        // listeners on the main thread, which is why they can show toasts and start activities
        // directly.
        StringRequest guideRequest = new StringRequest(Request.Method.GET, AdManager.guideJsonUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Ads");

                            // Each entry overwrites the same AdConfig fields, so only the last
                            // entry's values remain.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject guide = jsonArray.getJSONObject(i);

                                // Any missing key makes getString throw JSONException and jumps to
                                // the catch. Fields already assigned stay set, the rest keep their
                                // old values, and no ad is shown. An empty array skips the loop
                                // entirely and leaves AdConfig unchanged.
                                AdConfig.appStatus = guide.getString("status_app");
                                AdConfig.redirectLink = guide.getString("link_redirect");
                                AdConfig.adProvider = guide.getString("select_main_ads");
                                AdConfig.backupAdProvider = guide.getString("select_backup_ads");
                                AdConfig.bannerAdId = guide.getString("main_ads_banner");
                                AdConfig.interstitialAdId = guide.getString("main_ads_intertitial");
                                AdConfig.nativeAdId = guide.getString("main_ads_natives");
                                AdConfig.backupBannerAdId = guide.getString("backup_ads_banner");
                                AdConfig.backupInterstitialAdId= guide.getString("backup_ads_intertitial");
                                AdConfig.backupNativeAdId = guide.getString("backup_ads_natives");
                                AdConfig.admobOpenAdId= guide.getString("open_ads_admob");
                                AdConfig.alienOpenAdId = guide.getString("open_ads_alien");
                                AdConfig.maxOpenAdId = guide.getString("open_ads_max");
                                AdConfig.wortiseOpenAdId = guide.getString("open_ads_wortise");
                                AdConfig.initializeSdk = guide.getString("initialize_sdk");
                                AdConfig.initializeSdkBackupAds = guide.getString("initialize_sdk_backup_ads");
                                // getInt accepts a number or a numeric string and throws
                                // JSONException for anything else.
                                AdConfig.interstitialInterval = guide.getInt("interval_intertitial");
                                AdConfig.adKeyword1 = guide.getString("high_paying_keyword_1");
                                AdConfig.adKeyword2 = guide.getString("high_paying_keyword_2");
                                AdConfig.adKeyword3 = guide.getString("high_paying_keyword_3");
                                AdConfig.adKeyword4 = guide.getString("high_paying_keyword_4");
                                AdConfig.adKeyword5 = guide.getString("high_paying_keyword_5");
                            }
                            // Reached only after every entry parsed, so the interstitial request
                            // and the opening-ad choice use the freshly loaded IDs.
                            AdManager.loadInterstitialAd(SplashActivity.this);
                            showAd();
                        } catch (JSONException e) {
                            // A malformed document still lets the user reach the home screen after
                            // the usual delay.
                            openHomeAfterDelay();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures take the same delayed path to the home screen,
                        // plus a toast with the error text.
                        openHomeAfterDelay();
                        Toast.makeText(SplashActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

        // A new request queue is created on each call; this method runs once per onCreate path
        // that reaches it.
        Volley.newRequestQueue(this).add(guideRequest);
    }

    /**
     * Both buttons start HomeActivity and finish the splash screen, differing only in call order.
     * Dismissing with back leaves the user on the splash screen.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.baseline_network_check_24);
        builder.setTitle("Bad Connection");
        builder.setMessage("No internet access, please activate the internet to use the app!");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                startActivity(new Intent(getBaseContext(), HomeActivity.class));
            }
        });

        builder.setNegativeButton("Reload", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getBaseContext(), HomeActivity.class));
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * The callback is handed over only on the two provider paths that break out of the switch, and
     * its a() opens the home screen. The "WORTISE" case and any unrecognised value, including an
     * empty string, go straight to the delayed home start and return before the final call.
     */
    private void showAd(){
        AlienOpenAds.b_2 callback = new AlienOpenAds.b_2() {
            @Override
            public void a() {
                openHomeAfterDelay();
            }
        };
        // A String switch compares with equals, so provider values must match these case labels
        // exactly, including case.
        switch (AdConfig.adProvider){
            case "ADMOB":{
                AlienOpenAds.h(AdConfig.admobOpenAdId, true, AdConfig.adProvider);
                break;
            }case "APPLOVIN-M":{
                AlienOpenAds.h(AdConfig.maxOpenAdId, true, AdConfig.adProvider);
                break;
            }case "WORTISE":{
                m_2.a(this, AdConfig.wortiseOpenAdId);
                openHomeAfterDelay();
                return;
            }default:{
                openHomeAfterDelay();
                return;
            }
        }
        AlienOpenAds.a_2.h(this, callback);
    }

    /**
     * The timer runs for 2000 ms with an empty 1000 ms tick, so only onFinish matters. Finishing
     * after starting HomeActivity removes the splash screen from the back stack.
     */
    public void openHomeAfterDelay(){
        new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(getBaseContext(), HomeActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Ad setup runs before either flag is read.
        AdManager.initialize(this);

        // With this flag set, remote settings are fetched before any ad is shown. A failed package
        // check shows a dialog instead, and a failed network check shows the no-internet dialog.
        if(AdConfig.secondaryAdIndex.equals("1")){
            // Only continue when running under the expected package name.
            if ("com.Garreno.BukuAgamaKristenKelas9K13".equals(AdManager.packageName)) {
                if (isNetworkAvailable()) {
                    loadAdsConfig();
                } else {
                    showNoInternetDialog();
                }
            }else {
                showWrongPackageDialog();
            }
        } else {
            // In this branch the checks only add a dialog. The interstitial load and showAd below
            // run regardless, using whatever AdConfig already holds.
            if(AdConfig.primaryAdIndex.equals("1")) {
                if ("com.Garreno.BukuAgamaKristenKelas9K13".equals(AdManager.packageName)) {
                    if(!isNetworkAvailable()){
                        showNoInternetDialog();
                    }
                }else {
                    showWrongPackageDialog();
                }
            }
            AdManager.loadInterstitialAd(this);
            showAd();
        }
    }
}
