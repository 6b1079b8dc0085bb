package com.facebook.ads.internal.events;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's ad event manager: no ad server is here, so each
 * event is written to the log with its ad id and data.
 */
public class AdEventManager {

    public void logEvent(String adId, Map<String, String> data) {
        Log.i("AdEventManager", adId + " " + data);
    }
}
