package com.facebook.ads.internal.view.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's video view. No renderer is here: the player
 * keeps the source, and the event bus carries the play, progress and completion events.
 */
public class AdVideoView extends FrameLayout {

    protected final VideoPlayer videoPlayer = new VideoPlayer();
    private final EventBus eventBus = new EventBus();
    private static final int PROGRESS_REPORT_INTERVAL_MS = 1000;

    public AdVideoView(Context context) {
        super(context);
    }

    public AdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /** Stops playback. */
    public void stop(boolean userInitiated) {
        videoPlayer.stop();
    }

    /** Nothing is rendered, so playback stays at its start. */
    public int getCurrentPositionInMillis() {
        return 0;
    }

    public int getVideoProgressReportIntervalMs() {
        return PROGRESS_REPORT_INTERVAL_MS;
    }

    public void setVideoMPD(String videoMpd) {
        videoPlayer.setVideoMPD(videoMpd);
    }

    public void setVideoURI(Uri videoUri) {
        videoPlayer.setVideoURI(videoUri);
    }
}
