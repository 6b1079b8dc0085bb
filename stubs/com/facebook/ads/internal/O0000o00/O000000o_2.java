package com.facebook.ads.internal.O0000o00;

/**
 * Stand-in for the Facebook Audience Network SDK's error report: a caught throwable with what the
 * SDK was doing.
 */
public class O000000o_2 {

    public static Exception O000000o(Throwable cause, String message) {
        return new Exception(message, cause);
    }
}
