package com.facebook.ads.internal.nativead;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad data: its title.
 */
public class NativeAdDataModel {

    private final String title;

    public NativeAdDataModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
