package com.facebook.ads.internal.O00000Oo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's content part of a rewarded ad.
 */
public class RewardedContent {

    private final O0000o0 webContent;

    public RewardedContent(O0000o0 webContent) {
        this.webContent = webContent;
    }

    public O0000o0 O0000Oo0() {
        return webContent;
    }
}
