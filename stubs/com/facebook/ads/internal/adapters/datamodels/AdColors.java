package com.facebook.ads.internal.adapters.datamodels;


/**
 * Stand-in for the Facebook Audience Network SDK's ad colours: the light and the dark colour set.
 */
public class AdColors {

    private final ColorSet first;
    private final ColorSet second;

    public AdColors(ColorSet first, ColorSet second) {
        this.first = first;
        this.second = second;
    }

    public ColorSet getLightColors() {
        return first;
    }

    public ColorSet getDarkColors() {
        return second;
    }
}
