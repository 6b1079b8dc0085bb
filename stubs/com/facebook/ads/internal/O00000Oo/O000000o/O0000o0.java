package com.facebook.ads.internal.O00000Oo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's web content of a rewarded ad: its markup.
 */
public class O0000o0 {

    private final String markup;

    public O0000o0(String markup) {
        this.markup = markup;
    }
}
