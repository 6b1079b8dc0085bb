package com.facebook.ads.internal.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's helper that follows the activity of a video
 * view while the view is attached; attaching and detaching are written to the log.
 */
public class VideoLifecycle {

    private final View videoView;

    public VideoLifecycle(View videoView, Context context) {
        this.videoView = videoView;
    }

    public void onAttached() {
        Log.i("VideoLifecycle", "attached " + videoView);
    }

    public void onDetached() {
        Log.i("VideoLifecycle", "detached " + videoView);
    }
}
