package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded video events, by the name each is sent
 * under.
 */
public enum O000o00 {
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_END_ACTIVITY,
    REWARDED_VIDEO_ERROR,
    REWARDED_VIDEO_COMPLETE,
    REWARD_SERVER_SUCCESS,
    REWARD_SERVER_FAILED;

    public String O000000o() {
        return "com.facebook.ads." + name().toLowerCase();
    }
}
