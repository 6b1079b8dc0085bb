package com.facebook.ads.internal.O0000o;

import android.graphics.Typeface;

/**
 * Stand-in for the Facebook Audience Network SDK's text theme of an ad: typeface, and the title's
 * and body's colour and size.
 */
public class O0000o0 {

    private final Typeface typeface;
    private final int titleColor;
    private final int titleSize;
    private final int bodyColor;
    private final int bodySize;

    public O0000o0(Typeface typeface, int titleColor, int titleSize, int bodyColor, int bodySize) {
        this.typeface = typeface;
        this.titleColor = titleColor;
        this.titleSize = titleSize;
        this.bodyColor = bodyColor;
        this.bodySize = bodySize;
    }

    public Typeface O000000o() {
        return typeface;
    }

    public int O00000o0() {
        return titleColor;
    }

    public int O0000OOo() {
        return titleSize;
    }

    public int O00000o() {
        return bodyColor;
    }

    public int O0000Oo0() {
        return bodySize;
    }
}
