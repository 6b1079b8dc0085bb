package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral SDK's public video feed listener, which the app hands in.
 */
public interface VideoFeedsListener {

    void onShowFail(String message);

    void onAdClicked();

    void onAdShowSuccess(int campaignCount);
}
