package com.facebook.ads.internal.view.video;

import com.facebook.ads.internal.view.video.events.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's video event bus: each event published reaches
 * the registered subscribers of its type.
 */
public class EventBus {

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Subscriber... added) {
        for (Subscriber subscriber : added) {
            subscribers.add(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public void publish(Object event) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber.hears(event)) {
                subscriber.onEvent(event);
            }
        }
    }
}
