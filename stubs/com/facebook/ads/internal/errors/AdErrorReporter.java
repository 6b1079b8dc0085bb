package com.facebook.ads.internal.errors;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's error reporter: no ad server is here, so the
 * report is written to the log.
 */
public class AdErrorReporter {

    public static void report(Exception report) {
        Log.e("AdErrorReporter", report.getMessage(), report.getCause());
    }
}
