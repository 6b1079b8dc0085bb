package com.facebook.ads.internal.network;

/**
 * Stand-in for the Facebook Audience Network SDK's reward server answer: whether the reward was
 * granted.
 */
public class RewardServerResult {

    private final boolean granted;

    public RewardServerResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isRewardGranted() {
        return granted;
    }
}
