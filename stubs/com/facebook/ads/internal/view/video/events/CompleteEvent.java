package com.facebook.ads.internal.view.video.events;

/**
 * Stand-in for the Facebook Audience Network SDK's video completion event, with the position and
 * duration it came at.
 */
public class CompleteEvent {

    public final int position;
    public final int duration;

    public CompleteEvent(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
