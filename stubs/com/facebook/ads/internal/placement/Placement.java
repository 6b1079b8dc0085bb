package com.facebook.ads.internal.placement;

/**
 * Stand-in for the Facebook Audience Network SDK's placement of an ad: its id.
 */
public class Placement {

    private final String placementId;

    public Placement(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return placementId;
    }
}
