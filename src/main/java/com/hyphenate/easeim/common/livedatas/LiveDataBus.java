/*
 * with hands out one BusLiveData per key, made on first call under the lock; the Class argument
 * only types the cast, so every caller of a key shares one channel whatever type it names.
 */
package com.hyphenate.easeim.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by key, e.g. "account_change" with EaseEvent. An observer gets only the events
 * sent after it subscribed, so a new screen does not replay an old event.
 */
public class LiveDataBus {
    private static final LiveDataBus bus = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return bus;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!channels.containsKey(key)) {
            channels.put(key, new BusLiveData<>());
        }
        return (MutableLiveData<T>) channels.get(key);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int sent;

        @Override
        public void setValue(T value) {
            sent++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // seen is the count at subscription: if 3 events were sent, the latest value LiveData
            // replays to the new observer finds delivered == sent == 3 and is dropped, while the
            // next setValue makes sent 4 and gets through.
            int seen = sent;
            super.observe(owner, new Observer<T>() {
                private int delivered = seen;

                @Override
                public void onChanged(T value) {
                    if (delivered < sent) {
                        delivered = sent;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
