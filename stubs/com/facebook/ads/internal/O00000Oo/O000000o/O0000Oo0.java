package com.facebook.ads.internal.O00000Oo.O000000o;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial ad data, as the ad server's answer
 * gives it: ad info, colours, client token and cards.
 */
public class O0000Oo0 {

    private final String adInfo;
    private final O000000o_2 colors;
    private final String clientToken;
    private final List<O0000Oo> cards;

    public O0000Oo0(String adInfo, O000000o_2 colors, String clientToken, List<O0000Oo> cards) {
        this.adInfo = adInfo;
        this.colors = colors;
        this.clientToken = clientToken;
        this.cards = cards;
    }

    public String O000000o() {
        return adInfo;
    }

    public O000000o_2 O00000Oo() {
        return colors;
    }

    public String O00000o0() {
        return clientToken;
    }

    public List<O0000Oo> O00000o() {
        return cards;
    }
}
