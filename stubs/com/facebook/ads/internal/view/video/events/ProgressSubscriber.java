package com.facebook.ads.internal.view.video.events;


/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's progress events.
 */
public abstract class ProgressSubscriber extends Subscriber<ProgressEvent> {

    public ProgressSubscriber() {
        super(ProgressEvent.class);
    }
}
