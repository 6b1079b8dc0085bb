package com.facebook.ads.internal.O00000Oo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded ad data, as the ad server's answer gives
 * it: content, colours, call to action, ad id and reward.
 */
public class O0000o {

    private final RewardedContent content;
    private final O000000o_2 colors;
    private final String callToAction;
    private final String adId;
    private final RewardInfo reward;

    public O0000o(RewardedContent content, O000000o_2 colors, String callToAction, String adId, RewardInfo reward) {
        this.content = content;
        this.colors = colors;
        this.callToAction = callToAction;
        this.adId = adId;
        this.reward = reward;
    }

    public RewardedContent O00000oO() {
        return content;
    }

    public O000000o_2 O00000o() {
        return colors;
    }

    public String O00000o0() {
        return callToAction;
    }

    public String O0000O0o() {
        return adId;
    }

    public RewardInfo O00000oo() {
        return reward;
    }
}
