package com.facebook.ads.internal.O0000oOo.O00000o0;

/**
 * Stand-in for the Facebook Audience Network SDK's reward server answer: whether the reward was
 * granted.
 */
public class O0000OOo {

    private final boolean granted;

    public O0000OOo(boolean granted) {
        this.granted = granted;
    }

    public boolean O000000o() {
        return granted;
    }
}
