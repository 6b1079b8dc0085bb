package com.facebook.ads.internal.adapters.datamodels;


/**
 * Stand-in for the Facebook Audience Network SDK's content part of a rewarded ad.
 */
public class RewardedContent {

    private final WebContent webContent;

    public RewardedContent(WebContent webContent) {
        this.webContent = webContent;
    }

    public WebContent getWebContent() {
        return webContent;
    }
}
