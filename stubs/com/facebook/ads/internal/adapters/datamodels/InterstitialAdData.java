package com.facebook.ads.internal.adapters.datamodels;


import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial ad data, as the ad server's answer
 * gives it: ad info, colours, client token and cards.
 */
public class InterstitialAdData {

    private final String adInfo;
    private final AdColors colors;
    private final String clientToken;
    private final List<InterstitialCard> cards;

    public InterstitialAdData(String adInfo, AdColors colors, String clientToken, List<InterstitialCard> cards) {
        this.adInfo = adInfo;
        this.colors = colors;
        this.clientToken = clientToken;
        this.cards = cards;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public AdColors getColors() {
        return colors;
    }

    public String getClientToken() {
        return clientToken;
    }

    public List<InterstitialCard> getCards() {
        return cards;
    }
}
