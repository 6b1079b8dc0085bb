package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.O0000oOo.O000000o.O00O000o;
import com.facebook.ads.internal.O0000oOo.O000000o.O00O0OOo;
import com.facebook.ads.internal.O0000oOo.O000000o.O00OOOo;
import com.facebook.ads.internal.O0000oOo.O00000o0.O0000O0o;
import com.facebook.ads.internal.view.O0000O0o.O00000Oo.O000o00;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Hosts a rewarded video in AudienceNetworkActivity. Portrait is forced while it shows, and the
 * previous orientation is restored on teardown.
 */
@TargetApi(16)
public class RewardedVideoView extends RelativeLayout
    implements O000000o_2, com.facebook.ads.internal.view.O00000oO.O0000Oo.O00000o0_2 {

  private final com.facebook.ads.internal.O00000Oo.O000000o.O0000o adDataModel;
  private final com.facebook.ads.internal.O00000Oo.O000000o.O0000o0 webViewAdapter;
  private final com.facebook.ads.internal.O00000Oo.O000000o.O000000o_2 viewabilityProvider;
  private final com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager;
  private int requestedOrientation;
  private Context context;
  private com.facebook.ads.internal.view.O00000oO.O0000Oo adView;
  private O000000o_2.O000000o_3 listener;
  private com.facebook.ads.internal.O00000Oo.O000OOo rewardedVideoAd;
  private AudienceNetworkActivity activity;
  private boolean adCompleted;
  private boolean adShown;
  private Executor executor = O00O0OOo.O000000o;

  private final AudienceNetworkActivity.O000000o_2 backPressHandler =
      new AudienceNetworkActivity.O000000o_2() {
        // Back presses are intercepted until the ad completes.
        @Override
        public boolean O000000o() {
          // True until the ad has completed.
          return !adCompleted;
        }
      };

  public RewardedVideoView(
      Context context,
      com.facebook.ads.internal.O0000o0o.O0000Oo adEventManager,
      O000000o_3 listener,
      com.facebook.ads.internal.O00000Oo.O000000o.O0000o adDataModel) {
    super(context);
    this.context = context;
    this.listener = listener;
    this.adEventManager = adEventManager;
    this.adDataModel = adDataModel;
    this.webViewAdapter = adDataModel.O00000oO().O0000Oo0();
    this.viewabilityProvider = adDataModel.O00000o();
  }

  @Override
  public void O000000o() {
    // Completion order: mark complete so back is allowed, request reward verification, notify
    // completion, then register the end click only if the ad was shown.
    adCompleted = true;
    fetchRewardServer();
    fireComplete();
    com.facebook.ads.internal.view.O00000o0.O000000o_2 webView = adView.getAdWebView();
    if (adShown && webView != null) {
      createRewardView(webView)
          .O00000Oo(
              adDataModel.O00000o0(), adDataModel.O0000O0o(), new HashMap<String, String>());
    }
  }

  private com.facebook.ads.internal.view.component.O000000o_2 createRewardView(
      com.facebook.ads.internal.view.O00000o0.O000000o_2 webView) {
    return new com.facebook.ads.internal.view.component.O000000o_2(
        context,
        true,
        false,
        O000o00.REWARDED_VIDEO_AD_CLICK.O000000o(),
        viewabilityProvider.O000000o(),
        adEventManager,
        listener,
        webView.getViewabilityChecker(),
        webView.getTouchDataRecorder());
  }

  /**
   * Locks the activity to portrait and remembers its previous orientation.
   *
   * @param audienceNetworkActivity the activity showing the rewarded video.
   */
  private void lockOrientation(AudienceNetworkActivity audienceNetworkActivity) {
    requestedOrientation = audienceNetworkActivity.getRequestedOrientation();
    audienceNetworkActivity.setRequestedOrientation(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void O000000o(
      com.facebook.ads.internal.O0000oo.O0000o placementData,
      O00OOOo adLoadedCallback) {
    startAdLoad(placementData, adLoadedCallback);
  }

  private void startAdLoad(
      com.facebook.ads.internal.O0000oo.O0000o placementData,
      O00OOOo adLoadedCallback) {
    com.facebook.ads.internal.O00000Oo.O000OOo rewardedVideoAd =
        getOrCreateAdLoader(placementData, adLoadedCallback);
    rewardedVideoAd.O000000o();
  }

  private void fireImpression() {
    if (this.listener != null) {
      this.listener.O000000o(O000o00.REWARDED_VIDEO_IMPRESSION.O000000o());
    }
  }

  private com.facebook.ads.internal.O00000Oo.O000OOo getOrCreateAdLoader(
      com.facebook.ads.internal.O0000oo.O0000o placementData,
      O00OOOo adLoadedCallback) {
    // The loader is created once and reused; later calls ignore new placement data and callbacks.
    if (rewardedVideoAd != null) {
      return rewardedVideoAd;
    }

    com.facebook.ads.internal.O00000Oo.O0000OOo creationCallback =
        new com.facebook.ads.internal.O00000Oo.O0000OOo() {
          @Override
          public void O000000o() {
            fireImpression();
          }
        };
    rewardedVideoAd =
        new com.facebook.ads.internal.O00000Oo.O000OOo(
            getContext(),
            adEventManager,
            placementData,
            adLoadedCallback,
            creationCallback);
    rewardedVideoAd.O000000o(adDataModel);
    return rewardedVideoAd;
  }

  /**
   * Shows the ad view inside the given activity.
   *
   * @param extras the launching intent
   * @param savedInstanceState the saved state
   * @param audienceNetworkActivity the hosting activity
   */
  @Override
  public void O000000o(
      Intent extras,
      Bundle savedInstanceState,
      AudienceNetworkActivity audienceNetworkActivity) {
    // A view already torn down, with listener and context cleared, does not start again.
    if (listener == null || context == null) {
      return;
    }

    this.activity = audienceNetworkActivity;
    this.activity.O000000o(backPressHandler);

    lockOrientation(audienceNetworkActivity);

    adView = new com.facebook.ads.internal.view.O00000oO.O0000Oo(
        context,
        this.adDataModel,
        this.adEventManager,
        this.listener,
        this,
        true);
    addView(adView);

    listener.O000000o(this);
    adView.O00000o0();
  }

  @Override
  public void O00000Oo(boolean preferApi1) {
    adView.O00000o();
  }

  @Override
  public void O00000oO() {
    // The activity and ad view may be null if showing never reached them. Orientation is restored
    // before state is cleared.
    if (activity != null) {
      activity.O00000Oo(backPressHandler);
      activity.setRequestedOrientation(requestedOrientation);
    }
    com.facebook.ads.internal.view.O00000o0.O000000o_2 webView =
        adView == null ? null : adView.getAdWebView();
    // Viewability and touch data are reported only when the web view exists and the id string is
    // non-empty.
    if (webView != null && !TextUtils.isEmpty(adDataModel.O0000O0o())) {
      Map<String, String> extraData = new HashMap<>();
      webView.getViewabilityChecker().O000000o(extraData);
      extraData.put(
          "touch",
          O00O000o.O000000o(webView.getTouchDataRecorder().O00000oO()));
      adEventManager.O0000Oo0(adDataModel.O0000O0o(), extraData);
    }

    if (adView != null) {
      adView.O00000oo();
    }
    // Dropping these references lets the activity be collected; afterwards events are no longer
    // forwarded.
    listener = null;
    activity = null;
    context = null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Resumes on focus gain and pauses on focus loss, but only once the web view exists.
    if (adView.getAdWebView() != null) {
      if (hasWindowFocus) {
        O00000Oo(false);
      } else {
        O000000o(false);
      }
    }
  }

  @Override
  public void O000000o(boolean preferApi1) {
    adView.O00000oO();
  }

  @Override
  public void O00000o0(boolean preferApi1) {
    adShown = true;
    final com.facebook.ads.internal.view.O00000o0.O000000o_2 webView = adView.getAdWebView();
    if (webView != null) {
      com.facebook.ads.internal.view.component.O000000o_2 rewardedVideoClickDetector =
          createRewardView(webView);

      rewardedVideoClickDetector.O000000o(
          adDataModel.O00000o0(),
          adDataModel.O0000O0o(),
          new HashMap<String, String>(),
          preferApi1);

      // Automatically open the ad
      rewardedVideoClickDetector.performClick();
    }
  }

  @Override
  public void O000000o(Bundle bundle) {
    // Explicitly left empty.
  }

  @Override
  public void O00000Oo() {
    if (this.listener != null) {
      this.listener.O000000o(O000o00.REWARDED_VIDEO_END_ACTIVITY.O000000o());
    }
  }

  @Override
  public void O00000o0() {
    if (this.listener != null) {
      this.listener.O000000o(O000o00.REWARDED_VIDEO_ERROR.O000000o());
    }
  }

  private void fireComplete() {
    if (this.listener != null) {
      this.listener.O000000o(
          O000o00.REWARDED_VIDEO_COMPLETE.O000000o(),
          new com.facebook.ads.internal.view.O0000O0o.O00000Oo.O00000Oo_2(0, 0));
    }
  }

  /**
   * Skipped after teardown or when no reward URL is set. The result goes only to the listener
   * captured at call time.
   */
  private void fetchRewardServer() {
    String rewardServerUrl = adDataModel.O00000oo().O000000o();
    if (context != null && !TextUtils.isEmpty(rewardServerUrl)) {
      O0000O0o rewardServerCallTask =
          new O0000O0o(context, new HashMap<String, String>());
      rewardServerCallTask.O000000o(
          new RewardServerCallback(new WeakReference<O000000o_3>(listener)));
      rewardServerCallTask.executeOnExecutor(executor, rewardServerUrl);
    }
  }

  @Override
  public void setListener(O000000o_3 listener) {
    this.listener = listener;
  }

  private static class RewardServerCallback implements O0000O0o.O000000o_2 {

    /**
     * Weak, so a pending server call does not keep the listener alive. A null result counts as
     * failure.
     */
    final WeakReference<O000000o_3> reference;

    private RewardServerCallback(WeakReference<O000000o_3> reference) {
      this.reference = reference;
    }

    @Override
    public void O000000o() {
      if (reference.get() != null) {
        reference.get().O000000o(O000o00.REWARD_SERVER_FAILED.O000000o());
      }
    }

    @Override
    public void O000000o(
        com.facebook.ads.internal.O0000oOo.O00000o0.O0000OOo rewardVerificationResult) {
      if (reference.get() != null) {
        if (rewardVerificationResult != null && rewardVerificationResult.O000000o()) {
          reference.get().O000000o(O000o00.REWARD_SERVER_SUCCESS.O000000o());
        } else {
          reference.get().O000000o(O000o00.REWARD_SERVER_FAILED.O000000o());
        }
      }
    }
  }
}
