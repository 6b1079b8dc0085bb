package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.adapters.datamodels.RewardedAdData;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.placement.Placement;
import com.facebook.ads.internal.util.AdLoadedCallback;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded video loader. No ad server is here:
 * loading takes the ad data it was given, and its impression is told to the callback.
 */
public class RewardedVideoLoader {

    private final Placement placementData;
    private final ImpressionCallback impressionCallback;
    private RewardedAdData adData;

    public RewardedVideoLoader(Context context, AdEventManager adEventManager, Placement placementData,
                               AdLoadedCallback adLoadedCallback, ImpressionCallback impressionCallback) {
        this.placementData = placementData;
        this.impressionCallback = impressionCallback;
    }

    public void setAdData(RewardedAdData adData) {
        this.adData = adData;
    }

    public void load() {
        Log.i("RewardedVideoLoader", "load " + adData.getAdId() + " for " + placementData);
        impressionCallback.onImpression();
    }
}
