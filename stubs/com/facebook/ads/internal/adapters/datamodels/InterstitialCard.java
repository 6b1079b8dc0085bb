package com.facebook.ads.internal.adapters.datamodels;


/**
 * Stand-in for the Facebook Audience Network SDK's ad card of an interstitial.
 */
public class InterstitialCard {

    private final AdCard card;

    public InterstitialCard(AdCard card) {
        this.card = card;
    }

    public AdCard getCard() {
        return card;
    }
}
