package com.facebook.ads.internal.view.video.events;

/**
 * Stand-in for the Facebook Audience Network SDK's video progress event.
 */
public class ProgressEvent {
}
