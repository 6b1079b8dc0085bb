package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * Stand-in for the Mintegral SDK's logger: android.util.Log.
 */
public class SdkLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
