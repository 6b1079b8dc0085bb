package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad. No ad server is reached: resuming is
 * written to the log.
 */
public class O000O0o {

    public void O0000oOO() {
        Log.i("NativeAd", "resume");
    }
}
