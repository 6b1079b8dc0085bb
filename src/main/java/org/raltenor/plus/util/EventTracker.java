package org.raltenor.plus.util;

import android.util.Log;

/**
 * Records the app's events. The analytics service behind it is not part of this program, so each
 * event is written as one log line with its value.
 */
public class EventTracker {

    /**
     * Every event line goes under this tag, so filtering the log by it shows them all.
     */
    private static final String TAG = "EventTracker";

    /**
     * A null region is logged as the text null.
     */
    public static void setRegion(String region) {
        Log.i(TAG, "region " + region);
    }

    public static void log(String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onNewSpecialPlayerEnabled() {
        Log.i(TAG, "new special player enabled");
    }

    public static void onPlayerBgEnabled() {
        Log.i(TAG, "player bg enabled");
    }

    public static void onNormalAppEnabled() {
        Log.i(TAG, "normal app enabled");
    }
}
