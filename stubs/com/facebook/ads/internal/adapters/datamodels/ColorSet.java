package com.facebook.ads.internal.adapters.datamodels;

/**
 * Stand-in for the Facebook Audience Network SDK's colour set of an ad: its background colour, in
 * and out of full screen.
 */
public class ColorSet {

    private final int backgroundColor;
    private final int fullScreenBackgroundColor;

    public ColorSet(int backgroundColor, int fullScreenBackgroundColor) {
        this.backgroundColor = backgroundColor;
        this.fullScreenBackgroundColor = fullScreenBackgroundColor;
    }

    public int getBackgroundColor(boolean fullScreen) {
        return fullScreen ? fullScreenBackgroundColor : backgroundColor;
    }
}
