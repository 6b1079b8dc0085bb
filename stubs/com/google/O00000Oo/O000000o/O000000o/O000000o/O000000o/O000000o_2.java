package com.google.O00000Oo.O000000o.O000000o.O000000o.O000000o;

import android.util.Log;

/**
 * Stand-in for the crash reporting library's reporter of caught errors: the reporting service is
 * not part of this program, so each throwable is written to the log.
 */
public class O000000o_2 {

    public static void O000000o(Throwable throwable) {
        Log.e("ErrorReporter", "caught", throwable);
    }
}
