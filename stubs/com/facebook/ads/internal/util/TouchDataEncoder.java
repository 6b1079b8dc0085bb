package com.facebook.ads.internal.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's encoder of touch data as JSON.
 */
public class TouchDataEncoder {

    public static String toJson(Map<String, String> touchData) {
        return new JSONObject(touchData).toString();
    }
}
