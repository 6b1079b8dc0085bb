/*
 * Hosts a rewarded ad in full screen. It loads the ad through a loader created on first use, and
 * on activity creation it locks the activity to portrait, installs a back-button interceptor and
 * adds a RewardedAdView that reports back through the Host callbacks. onShown clicks the call to
 * action automatically, using a CallToActionButton that is never added to the layout. onCompleted
 * marks the ad done, calls the reward server in the background, fires the complete event and
 * clicks again if the ad had been shown. teardown undoes the activity changes, logs viewability
 * and touch data, and drops the listener, activity and context.
 */
package com.facebook.ads.internal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.ImpressionCallback;
import com.facebook.ads.internal.adapters.RewardedVideoLoader;
import com.facebook.ads.internal.adapters.datamodels.AdColors;
import com.facebook.ads.internal.adapters.datamodels.RewardedAdData;
import com.facebook.ads.internal.adapters.datamodels.WebContent;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.network.RewardServerCallTask;
import com.facebook.ads.internal.network.RewardServerResult;
import com.facebook.ads.internal.placement.Placement;
import com.facebook.ads.internal.util.AdLoadedCallback;
import com.facebook.ads.internal.util.BackgroundExecutor;
import com.facebook.ads.internal.util.TouchDataEncoder;
import com.facebook.ads.internal.view.component.CallToActionButton;
import com.facebook.ads.internal.view.rewarded.RewardedAdView;
import com.facebook.ads.internal.view.video.events.CompleteEvent;
import com.facebook.ads.internal.view.video.events.RewardedVideoEvent;
import com.facebook.ads.internal.view.webview.AdWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RewardedVideoView extends RelativeLayout
    implements FullScreenAdView, RewardedAdView.Host {

  private final RewardedAdData adDataModel;
  private final WebContent webViewAdapter;
  private final AdColors adColors;
  private final AdEventManager adEventManager;
  /**
   * Set by lockOrientation and given back to the activity in teardown.
   */
  private int requestedOrientation;
  private Context context;
  private RewardedAdView adView;
  private FullScreenAdView.Listener listener;
  private RewardedVideoLoader rewardedVideoAd;
  private AudienceNetworkActivity activity;
  /**
   * Set only by onCompleted; the back-button interceptor reads it.
   */
  private boolean adCompleted;
  /**
   * Set by onShown; onCompleted repeats the click only when this is true.
   */
  private boolean adShown;
  private Executor executor = BackgroundExecutor.EXECUTOR;

  /**
   * Installed in onActivityCreate and removed in teardown.
   */
  private final AudienceNetworkActivity.BackButtonInterceptor backPressHandler =
      new AudienceNetworkActivity.BackButtonInterceptor() {
        @Override
        public boolean interceptBackButton() {
          // True until the ad has completed.
          return !adCompleted;
        }
      };

  public RewardedVideoView(
      Context context,
      AdEventManager adEventManager,
      Listener listener,
      RewardedAdData adDataModel) {
    super(context);
    this.context = context;
    this.listener = listener;
    this.adEventManager = adEventManager;
    this.adDataModel = adDataModel;
    this.webViewAdapter = adDataModel.getContent().getWebContent();
    this.adColors = adDataModel.getColors();
  }

  @Override
  public void onCompleted() {
    // The flag is set first, so the back button stops being intercepted even while the reward
    // server call is still pending.
    adCompleted = true;
    fetchRewardServer();
    fireComplete();
    AdWebView webView = adView.getAdWebView();
    if (adShown && webView != null) {
      // A new button is built from the current web view's viewability checker and touch recorder,
      // with an empty extra-data map.
      createRewardView(webView)
          .performCtaClick(
              adDataModel.getCallToAction(), adDataModel.getAdId(), new HashMap<String, String>());
    }
  }

  private CallToActionButton createRewardView(
      AdWebView webView) {
    // Always uses the light color set, the rewarded click event name and the shared listener,
    // whatever colors the ad view shows.
    return new CallToActionButton(
        context,
        true,
        false,
        RewardedVideoEvent.REWARDED_VIDEO_AD_CLICK.getEventName(),
        adColors.getLightColors(),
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
  public void load(
      Placement placementData,
      AdLoadedCallback adLoadedCallback) {
    startAdLoad(placementData, adLoadedCallback);
  }

  private void startAdLoad(
      Placement placementData,
      AdLoadedCallback adLoadedCallback) {
    RewardedVideoLoader rewardedVideoAd =
        getOrCreateAdLoader(placementData, adLoadedCallback);
    rewardedVideoAd.load();
  }

  private void fireImpression() {
    if (this.listener != null) {
      this.listener.onEvent(RewardedVideoEvent.REWARDED_VIDEO_IMPRESSION.getEventName());
    }
  }

  /**
   * The loader is cached, so a second load reuses the first placement and callback and ignores the
   * new arguments. Its impression callback forwards to fireImpression.
   */
  private RewardedVideoLoader getOrCreateAdLoader(
      Placement placementData,
      AdLoadedCallback adLoadedCallback) {
    if (rewardedVideoAd != null) {
      return rewardedVideoAd;
    }

    ImpressionCallback creationCallback =
        new ImpressionCallback() {
          @Override
          public void onImpression() {
            fireImpression();
          }
        };
    rewardedVideoAd =
        new RewardedVideoLoader(
            getContext(),
            adEventManager,
            placementData,
            adLoadedCallback,
            creationCallback);
    rewardedVideoAd.setAdData(adDataModel);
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
  public void onActivityCreate(
      Intent extras,
      Bundle savedInstanceState,
      AudienceNetworkActivity audienceNetworkActivity) {
    // teardown sets both to null, so a create that comes after teardown does nothing.
    if (listener == null || context == null) {
      return;
    }

    this.activity = audienceNetworkActivity;
    this.activity.addBackButtonInterceptor(backPressHandler);

    lockOrientation(audienceNetworkActivity);

    adView = new RewardedAdView(
        context,
        this.adDataModel,
        this.adEventManager,
        this.listener,
        this,
        true);
    // The ad view is added before showView is called and started only after that.
    addView(adView);

    listener.showView(this);
    adView.start();
  }

  @Override
  public void resume(boolean preferApi1) {
    // preferApi1 is ignored; resume and pause just forward to the ad view.
    adView.resume();
  }

  @Override
  public void teardown() {
    // The activity and ad view may be null if showing never reached them. Orientation is restored
    // before state is cleared.
    if (activity != null) {
      activity.removeBackButtonInterceptor(backPressHandler);
      activity.setRequestedOrientation(requestedOrientation);
    }
    // Logging needs both a web view and a non-empty ad id. The viewability checker fills the map
    // first, and the touch data is added under "touch" as JSON.
    AdWebView webView =
        adView == null ? null : adView.getAdWebView();
    if (webView != null && !TextUtils.isEmpty(adDataModel.getAdId())) {
      Map<String, String> extraData = new HashMap<>();
      webView.getViewabilityChecker().putData(extraData);
      extraData.put(
          "touch",
          TouchDataEncoder.toJson(webView.getTouchDataRecorder().getTouchData()));
      adEventManager.logEvent(adDataModel.getAdId(), extraData);
    }

    if (adView != null) {
      adView.destroy();
    }
    // RewardServerCallback holds a weak reference to the listener object, not to this field, so
    // clearing the field here does not stop reward server results from reaching a listener that is
    // still alive.
    listener = null;
    activity = null;
    context = null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Focus changes toggle playback only once the ad web view exists.
    if (adView.getAdWebView() != null) {
      if (hasWindowFocus) {
        resume(false);
      } else {
        pause(false);
      }
    }
  }

  @Override
  public void pause(boolean preferApi1) {
    adView.pause();
  }

  @Override
  public void onShown(boolean preferApi1) {
    adShown = true;
    final AdWebView webView = adView.getAdWebView();
    if (webView != null) {
      CallToActionButton rewardedVideoClickDetector =
          createRewardView(webView);

      // The call to action is configured with preferApi1 before the click is performed.
      rewardedVideoClickDetector.setCallToAction(
          adDataModel.getCallToAction(),
          adDataModel.getAdId(),
          new HashMap<String, String>(),
          preferApi1);

      // Automatically open the ad
      rewardedVideoClickDetector.performClick();
    }
  }

  @Override
  public void saveInstanceState(Bundle bundle) {
    // Explicitly left empty.
  }

  @Override
  public void onEndActivity() {
    if (this.listener != null) {
      this.listener.onEvent(RewardedVideoEvent.REWARDED_VIDEO_END_ACTIVITY.getEventName());
    }
  }

  @Override
  public void onError() {
    if (this.listener != null) {
      this.listener.onEvent(RewardedVideoEvent.REWARDED_VIDEO_ERROR.getEventName());
    }
  }

  private void fireComplete() {
    if (this.listener != null) {
      this.listener.onEvent(
          RewardedVideoEvent.REWARDED_VIDEO_COMPLETE.getEventName(),
          new CompleteEvent(0, 0));
    }
  }

  private void fetchRewardServer() {
    // The call is made only when a context exists and the URL is non-empty. It sends an empty
    // parameter map and runs on the background executor.
    String rewardServerUrl = adDataModel.getReward().getRewardServerUrl();
    if (context != null && !TextUtils.isEmpty(rewardServerUrl)) {
      RewardServerCallTask rewardServerCallTask =
          new RewardServerCallTask(context, new HashMap<String, String>());
      rewardServerCallTask.setCallback(
          new RewardServerCallback(new WeakReference<Listener>(listener)));
      rewardServerCallTask.executeOnExecutor(executor, rewardServerUrl);
    }
  }

  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * A static class holding only a weak reference, so a pending server call keeps neither this view
   * nor the listener alive. Success is reported only for a non-null result that grants the reward;
   * a null or ungranted result and onFailure both report REWARD_SERVER_FAILED. Nothing is sent
   * once the listener has been collected.
   */
  private static class RewardServerCallback implements RewardServerCallTask.Callback {

    final WeakReference<Listener> reference;

    private RewardServerCallback(WeakReference<Listener> reference) {
      this.reference = reference;
    }

    @Override
    public void onFailure() {
      if (reference.get() != null) {
        reference.get().onEvent(RewardedVideoEvent.REWARD_SERVER_FAILED.getEventName());
      }
    }

    @Override
    public void onResult(
        RewardServerResult rewardVerificationResult) {
      if (reference.get() != null) {
        if (rewardVerificationResult != null && rewardVerificationResult.isRewardGranted()) {
          reference.get().onEvent(RewardedVideoEvent.REWARD_SERVER_SUCCESS.getEventName());
        } else {
          reference.get().onEvent(RewardedVideoEvent.REWARD_SERVER_FAILED.getEventName());
        }
      }
    }
  }
}
