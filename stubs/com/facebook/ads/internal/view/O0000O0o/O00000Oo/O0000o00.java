package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's progress events.
 */
public abstract class O0000o00 extends Subscriber<O0000Oo> {

    public O0000o00() {
        super(O0000Oo.class);
    }
}
