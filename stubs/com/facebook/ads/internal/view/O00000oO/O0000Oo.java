package com.facebook.ads.internal.view.O00000oO;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.internal.O00000Oo.O000000o.O0000o;
import com.facebook.ads.internal.O0000oOo.O000000o.O00OOOo;
import com.facebook.ads.internal.view.O000000o_2.O000000o_3;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded ad container. No web renderer is here:
 * starting adds the ad web view, and the host hears the ad's progress from whoever plays the ad.
 */
public class O0000Oo extends FrameLayout {

    public interface O00000o0_2 {
        void O000000o();

        void O000000o(com.facebook.ads.internal.O0000oo.O0000o placementData, O00OOOo adLoadedCallback);

        void O00000Oo();

        void O00000o0();

        void O00000o0(boolean preferApi1);
    }

    private final O0000o adData;
    private com.facebook.ads.internal.view.O00000o0.O000000o_2 adWebView;

    public O0000Oo(Context context, O0000o adData, com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager,
                   O000000o_3 listener, O00000o0_2 host, boolean rewarded) {
        super(context);
        this.adData = adData;
    }

    public com.facebook.ads.internal.view.O00000o0.O000000o_2 getAdWebView() {
        return adWebView;
    }

    /** Starts the ad: its web view is added. */
    public void O00000o0() {
        adWebView = new com.facebook.ads.internal.view.O00000o0.O000000o_2(getContext());
        addView(adWebView);
        Log.i("RewardedAd", "started " + adData.O0000O0o());
    }

    public void O00000o() {
        Log.i("RewardedAd", "resumed " + adData.O0000O0o());
    }

    public void O00000oO() {
        Log.i("RewardedAd", "paused " + adData.O0000O0o());
    }

    public void O00000oo() {
        removeAllViews();
        adWebView = null;
        Log.i("RewardedAd", "destroyed " + adData.O0000O0o());
    }
}
