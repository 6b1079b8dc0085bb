package com.facebook.ads.internal.errors;

/**
 * Stand-in for the Facebook Audience Network SDK's error report: a caught throwable with what the
 * SDK was doing.
 */
public class AdErrorReport {

    public static Exception create(Throwable cause, String message) {
        return new Exception(message, cause);
    }
}
