package com.facebook.ads.internal.O0000oOo.O000000o;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's encoder of touch data as JSON.
 */
public class O00O000o {

    public static String O000000o(Map<String, String> touchData) {
        return new JSONObject(touchData).toString();
    }
}
