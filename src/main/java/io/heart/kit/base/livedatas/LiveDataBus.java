/*
 * One shared instance keeps a map from key to channel. with creates a channel on the first request
 * for a key and returns that same channel afterwards.
 */
package io.heart.kit.base.livedatas;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus of LiveData channels by name: whoever posts to with(key) reaches every observer of
 * the same key.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> channel = bus.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            bus.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }
}
