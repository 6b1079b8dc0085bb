package com.facebook.ads.internal.view.rewarded;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.internal.adapters.datamodels.RewardedAdData;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.placement.Placement;
import com.facebook.ads.internal.util.AdLoadedCallback;
import com.facebook.ads.internal.view.FullScreenAdView.Listener;
import com.facebook.ads.internal.view.webview.AdWebView;

/**
 * Stand-in for the Facebook Audience Network SDK's rewarded ad container. No web renderer is here:
 * starting adds the ad web view, and the host hears the ad's progress from whoever plays the ad.
 */
public class RewardedAdView extends FrameLayout {

    public interface Host {
        void onCompleted();

        void load(Placement placementData, AdLoadedCallback adLoadedCallback);

        void onEndActivity();

        void onError();

        void onShown(boolean preferApi1);
    }

    private final RewardedAdData adData;
    private AdWebView adWebView;

    public RewardedAdView(Context context, RewardedAdData adData, AdEventManager adEventManager,
                          Listener listener, Host host, boolean rewarded) {
        super(context);
        this.adData = adData;
    }

    public AdWebView getAdWebView() {
        return adWebView;
    }

    /** Starts the ad: its web view is added. */
    public void start() {
        adWebView = new AdWebView(getContext());
        addView(adWebView);
        Log.i("RewardedAd", "started " + adData.getAdId());
    }

    public void resume() {
        Log.i("RewardedAd", "resumed " + adData.getAdId());
    }

    public void pause() {
        Log.i("RewardedAd", "paused " + adData.getAdId());
    }

    public void destroy() {
        removeAllViews();
        adWebView = null;
        Log.i("RewardedAd", "destroyed " + adData.getAdId());
    }
}
