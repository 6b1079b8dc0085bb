package com.facebook.ads.internal.view.video;

import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK's video player. No renderer is here: it keeps the
 * source and settings it is given and writes them to the log.
 */
public class VideoPlayer {

    private Uri videoUri;
    private String videoMpd;

    public void setBackgroundPlaybackEnabled(boolean enabled) {
        Log.i("VideoPlayer", "background playback " + enabled);
    }

    public void setVideoMPD(String videoMpd) {
        this.videoMpd = videoMpd;
        Log.i("VideoPlayer", "source " + videoMpd);
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        Log.i("VideoPlayer", "source " + videoUri);
    }

    public void stop() {
        Log.i("VideoPlayer", "stopped " + (videoUri != null ? videoUri : videoMpd));
    }
}
