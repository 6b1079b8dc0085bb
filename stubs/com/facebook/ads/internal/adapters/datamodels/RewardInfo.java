package com.facebook.ads.internal.adapters.datamodels;

/**
 * Stand-in for the Facebook Audience Network SDK's reward of a rewarded ad: the reward server's URL.
 */
public class RewardInfo {

    private final String rewardServerUrl;

    public RewardInfo(String rewardServerUrl) {
        this.rewardServerUrl = rewardServerUrl;
    }

    public String getRewardServerUrl() {
        return rewardServerUrl;
    }
}
