package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's play events.
 */
public abstract class O0000o extends Subscriber<O0000o0> {

    public O0000o() {
        super(O0000o0.class);
    }
}
