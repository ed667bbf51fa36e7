// Stand-in for the Google Mobile Ads SDK, which no registry here serves: callbacks for the app to override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
