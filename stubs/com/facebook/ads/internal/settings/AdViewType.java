package com.facebook.ads.internal.settings;

/**
 * Stand-in for the Facebook Audience Network SDK's kinds of ad view.
 */
public enum AdViewType {
    FULL_SCREEN_VIDEO
}
