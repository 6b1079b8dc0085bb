package com.facebook.ads.internal.O0000oo;

/**
 * Stand-in for the Facebook Audience Network SDK's placement of an ad: its id.
 */
public class O0000o {

    private final String placementId;

    public O0000o(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return placementId;
    }
}
