package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad. No ad server is reached: resuming is
 * written to the log.
 */
public class NativeAd {

    public void resume() {
        Log.i("NativeAd", "resume");
    }
}
