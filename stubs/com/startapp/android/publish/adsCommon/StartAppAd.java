// Stand-in for the StartApp SDK, which no registry here serves: the back-press ad shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    public static void onBackPressed(Activity activity) {
    }
}
