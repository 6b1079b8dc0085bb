package com.facebook.ads.internal.view.video.events;


/**
 * Stand-in for the Facebook Audience Network SDK's subscriber to the video's completion events.
 */
public abstract class CompleteSubscriber extends Subscriber<CompleteEvent> {

    public CompleteSubscriber() {
        super(CompleteEvent.class);
    }
}
