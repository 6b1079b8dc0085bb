package com.facebook.ads.internal.view;

/**
 * Stand-in for the Facebook Audience Network SDK's video listener: played, progressed, completed.
 */
public interface VideoListener {

    void onPlay();

    void onProgress();

    void onComplete();
}
