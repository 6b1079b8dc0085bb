package com.facebook.ads.internal.view.O0000O0o;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's video view. No renderer is here: the player
 * keeps the source, and the event bus carries the play, progress and completion events.
 */
public class O000000o_2 extends FrameLayout {

    protected final VideoPlayer O000000o = new VideoPlayer();
    private final EventBus eventBus = new EventBus();
    private static final int PROGRESS_REPORT_INTERVAL_MS = 1000;

    public O000000o_2(Context context) {
        super(context);
    }

    public O000000o_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public O000000o_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public O000000o_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /** Stops playback. */
    public void O000000o(boolean userInitiated) {
        O000000o.stop();
    }

    /** Nothing is rendered, so playback stays at its start. */
    public int getCurrentPositionInMillis() {
        return 0;
    }

    public int getVideoProgressReportIntervalMs() {
        return PROGRESS_REPORT_INTERVAL_MS;
    }

    public void setVideoMPD(String videoMpd) {
        O000000o.setVideoMPD(videoMpd);
    }

    public void setVideoURI(Uri videoUri) {
        O000000o.setVideoURI(videoUri);
    }
}
