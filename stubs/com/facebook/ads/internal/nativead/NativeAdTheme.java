package com.facebook.ads.internal.nativead;

import android.graphics.Typeface;

/**
 * Stand-in for the Facebook Audience Network SDK's text theme of an ad: typeface, and the title's
 * and body's colour and size.
 */
public class NativeAdTheme {

    private final Typeface typeface;
    private final int titleColor;
    private final int titleSize;
    private final int bodyColor;
    private final int bodySize;

    public NativeAdTheme(Typeface typeface, int titleColor, int titleSize, int bodyColor, int bodySize) {
        this.typeface = typeface;
        this.titleColor = titleColor;
        this.titleSize = titleSize;
        this.bodyColor = bodyColor;
        this.bodySize = bodySize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public int getBodySize() {
        return bodySize;
    }
}
