package com.facebook.ads.internal.view.video.events;


/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's play events.
 */
public abstract class PlaySubscriber extends Subscriber<PlayEvent> {

    public PlaySubscriber() {
        super(PlayEvent.class);
    }
}
