package com.facebook.ads.internal.O00000Oo;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's helper that follows the activity of a video
 * view while the view is attached; attaching and detaching are written to the log.
 */
public class O000o00 {

    private final View videoView;

    public O000o00(View videoView, Context context) {
        this.videoView = videoView;
    }

    public void O000000o() {
        Log.i("VideoLifecycle", "attached " + videoView);
    }

    public void O00000Oo() {
        Log.i("VideoLifecycle", "detached " + videoView);
    }
}
