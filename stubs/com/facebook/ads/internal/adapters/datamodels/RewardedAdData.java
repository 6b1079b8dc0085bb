package com.facebook.ads.internal.adapters.datamodels;


/**
 * Stand-in for the Facebook Audience Network SDK's rewarded ad data, as the ad server's answer gives
 * it: content, colours, call to action, ad id and reward.
 */
public class RewardedAdData {

    private final RewardedContent content;
    private final AdColors colors;
    private final String callToAction;
    private final String adId;
    private final RewardInfo reward;

    public RewardedAdData(RewardedContent content, AdColors colors, String callToAction, String adId, RewardInfo reward) {
        this.content = content;
        this.colors = colors;
        this.callToAction = callToAction;
        this.adId = adId;
        this.reward = reward;
    }

    public RewardedContent getContent() {
        return content;
    }

    public AdColors getColors() {
        return colors;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdId() {
        return adId;
    }

    public RewardInfo getReward() {
        return reward;
    }
}
