/*
 * A single shared entry point to EventBus's default bus for registering, unregistering and
 * posting.
 */
package com.selrono.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus.
 */
public class EventBusUtil {
    private static final EventBusUtil INSTANCE = new EventBusUtil();

    public static EventBusUtil getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so a repeated register call is ignored
        // instead.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
