package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's video completion event, with the position and
 * duration it came at.
 */
public class O00000Oo_2 {

    public final int position;
    public final int duration;

    public O00000Oo_2(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
