// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
