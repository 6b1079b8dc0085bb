package com.facebook.ads.internal.view.video.events;

/**
 * Stand-in for the Facebook Audience Network SDK's event-bus subscriber: hears the events of one
 * type.
 */
public abstract class Subscriber<E> {

    private final Class<E> type;

    protected Subscriber(Class<E> type) {
        this.type = type;
    }

    public boolean hears(Object event) {
        return type.isInstance(event);
    }

    public abstract void onEvent(E event);
}
