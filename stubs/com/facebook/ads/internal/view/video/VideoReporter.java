package com.facebook.ads.internal.view.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.internal.events.AdEventManager;

/**
 * Stand-in for the Facebook Audience Network SDK's video reporter. No ad server is here: its state
 * is handed on as a bundle, and its release is written to the log.
 */
public class VideoReporter {

    private final AdVideoView videoView;
    private final String clientToken;

    public VideoReporter(Context context, AdEventManager adEventManager, AdVideoView videoView, String clientToken) {
        this.videoView = videoView;
        this.clientToken = clientToken;
    }

    public void release() {
        Log.i("VideoReporter", "released " + clientToken);
    }

    public Bundle getState() {
        Bundle state = new Bundle();
        state.putString("clientToken", clientToken);
        state.putInt("position", videoView.getCurrentPositionInMillis());
        return state;
    }
}
