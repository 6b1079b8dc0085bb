package com.mintegral.msdk.videofeeds.playback;

/**
 * Stand-in for the Mintegral SDK's internal video feed callback.
 */
public interface FeedsCallback {

    void onShowFail(String message);

    void onAdClicked();

    void onAdShowSuccess();
}
