/*
 * BaseActivity and BaseFragment call register on creation and unregister on destruction. Both
 * calls check isRegistered first, so repeating either one has no effect.
 */
package io.heart.kit.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers a screen on the EventBus while it lives, when it has @Subscribe methods (the EventBus
 * refuses a subscriber without any).
 */
final class EventBusRegistry {

    private EventBusRegistry() {
    }

    static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber) && hasSubscribeMethod(subscriber.getClass())) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> clazz) {
        // getMethods sees only public methods, including inherited ones, so a class whose only
        // @Subscribe methods are non-public is not registered.
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
