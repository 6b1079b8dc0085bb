package com.facebook.ads.internal.view.video.events;

/**
 * Stand-in for the Facebook Audience Network SDK's video play event.
 */
public class PlayEvent {
}
