package com.facebook.ads.internal.adapters.datamodels;

/**
 * Stand-in for the Facebook Audience Network SDK's web content of a rewarded ad: its markup.
 */
public class WebContent {

    private final String markup;

    public WebContent(String markup) {
        this.markup = markup;
    }
}
