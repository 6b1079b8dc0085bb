package com.facebook.ads.internal.O0000o00;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's error reporter: no ad server is here, so the
 * report is written to the log.
 */
public class O00000Oo_2 {

    public static void O000000o(Exception report) {
        Log.e("AdErrorReporter", report.getMessage(), report.getCause());
    }
}
