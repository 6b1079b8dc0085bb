package com.facebook.ads.internal.view.video.events;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded video events, by the name each is sent
 * under.
 */
public enum RewardedVideoEvent {
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_END_ACTIVITY,
    REWARDED_VIDEO_ERROR,
    REWARDED_VIDEO_COMPLETE,
    REWARD_SERVER_SUCCESS,
    REWARD_SERVER_FAILED;

    public String getEventName() {
        return "com.facebook.ads." + name().toLowerCase();
    }
}
