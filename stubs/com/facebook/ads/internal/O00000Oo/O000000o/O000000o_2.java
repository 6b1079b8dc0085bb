package com.facebook.ads.internal.O00000Oo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's ad colours: the light and the dark colour set.
 */
public class O000000o_2 {

    private final ColorSet first;
    private final ColorSet second;

    public O000000o_2(ColorSet first, ColorSet second) {
        this.first = first;
        this.second = second;
    }

    public ColorSet O000000o() {
        return first;
    }

    public ColorSet O00000Oo() {
        return second;
    }
}
