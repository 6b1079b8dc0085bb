package com.facebook.ads.internal.adapters.datamodels;

/**
 * Stand-in for the Facebook Audience Network SDK's content of an ad card: the page it names.
 */
public class AdCard {

    private final String pageName;

    public AdCard(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
