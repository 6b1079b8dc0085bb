package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's completion events.
 */
public abstract class O00000o0_2 extends Subscriber<O00000Oo_2> {

    public O00000o0_2() {
        super(O00000Oo_2.class);
    }
}
