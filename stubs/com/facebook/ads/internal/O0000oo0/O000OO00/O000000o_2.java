package com.facebook.ads.internal.O0000oo0.O000OO00;

/**
 * Stand-in for the Facebook Audience Network SDK's kinds of ad view.
 */
public enum O000000o_2 {
    FULL_SCREEN_VIDEO
}
