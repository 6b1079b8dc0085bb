package com.facebook.ads.internal.O00000Oo;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.O00000Oo.O000000o.O0000o;
import com.facebook.ads.internal.O0000o0o.O0000Oo;
import com.facebook.ads.internal.O0000oOo.O000000o.O00OOOo;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded video loader. No ad server is here:
 * loading takes the ad data it was given, and its impression is told to the callback.
 */
public class O000OOo {

    private final com.facebook.ads.internal.O0000oo.O0000o placementData;
    private final O0000OOo impressionCallback;
    private O0000o adData;

    public O000OOo(Context context, O0000Oo adEventManager, com.facebook.ads.internal.O0000oo.O0000o placementData,
                   O00OOOo adLoadedCallback, O0000OOo impressionCallback) {
        this.placementData = placementData;
        this.impressionCallback = impressionCallback;
    }

    public void O000000o(O0000o adData) {
        this.adData = adData;
    }

    public void O000000o() {
        Log.i("RewardedVideoLoader", "load " + adData.O0000O0o() + " for " + placementData);
        impressionCallback.O000000o();
    }
}
