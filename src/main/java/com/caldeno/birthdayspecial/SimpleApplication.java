/*
 * Holds one application-wide interstitial ad that MainActivity falls back to when its own is not
 * ready. onCreate stores the singleton, initializes the ads SDK and loads the ad. The listener
 * sets the static isLoaded flag on load, and clears it and reloads when the ad is closed. showAds
 * counts calls in shared preferences and shows the ad only from the fourth call on.
 */
package com.caldeno.birthdayspecial;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SimpleApplication extends Application {
    private static SimpleApplication sInstance;
    InterstitialAd interstitialAd;
    String fullscreen_Ad = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Read by MainActivity.onBackPressed; a failed load leaves it unchanged.
     */
    public static boolean isLoaded = false;
    public static SimpleApplication getInstance() {
        return sInstance;
    }
    Handler handler = new Handler();
    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(fullscreen_Ad);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoaded = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isLoaded = false;
                loadAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("Admob fulllscreen simpleApplication Failed----------- "+errorCode);
            }
        });
        loadAds();
    }

    public void loadAds(){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    public static int count = 0;
    /**
     * The counter persists across launches. Calls 1 to 3 store 1 to 3 and show nothing; from call
     * 4 on, each call shows the ad.
     */
    public void showAds(){

        handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("age_calc1", Context.MODE_PRIVATE);


                count = sharedPreferences.getInt("first_ads", 0);
                count++;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("first_ads", count);
                editor.commit();
                if(count > 3) {
                    interstitialAd.show();
                }
            }
        });

    }

}
