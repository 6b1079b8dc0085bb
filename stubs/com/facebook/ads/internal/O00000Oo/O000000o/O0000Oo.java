package com.facebook.ads.internal.O00000Oo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's ad card of an interstitial.
 */
public class O0000Oo {

    private final AdCard card;

    public O0000Oo(AdCard card) {
        this.card = card;
    }

    public AdCard O00000o0() {
        return card;
    }
}
