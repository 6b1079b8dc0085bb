package com.mintegral.msdk.playercommon;

/**
 * Stand-in for the Mintegral SDK's video player listener (callbacks spelt as the SDK spells them).
 */
public interface VideoPlayerListener {

    void onPlayStarted(int timeCountDown);

    void onPlayCompleted();

    void onPlayError(String message);

    void onPlaySetDataSourceError(String message);

    void onPlayProgress(int timeCountDown, int totalTime);

    void onPlayProgressMS(int timeCountDown, int totalTime);

    void OnBufferingStart(String message);

    void OnBufferingEnd();
}
