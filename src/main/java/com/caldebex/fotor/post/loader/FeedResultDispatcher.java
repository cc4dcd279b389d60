/*
 * Process-wide, lazily created singleton that passes each loaded feed result to its registered
 * listeners, in the order they were added. Controllers call dispatch, and listeners add and remove
 * themselves.
 */
package com.caldebex.fotor.post.loader;

import java.util.ArrayList;
import java.util.List;

public class FeedResultDispatcher {

    /**
     * Volatile, so the double-checked locking publishes a fully built instance.
     */
    private static volatile FeedResultDispatcher instance;

    public static FeedResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (FeedResultDispatcher.class) {
                if (instance == null) {
                    instance = new FeedResultDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Do not add or remove listeners from within onFeedLoaded, because dispatch iterates this list
     * directly.
     */
    private List<FeedListener> listeners = new ArrayList<>();

    private FeedResultDispatcher() {
    }

    public void addListener(FeedListener feedListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is called twice.
        listeners.add(feedListener);
    }

    public void dispatch(FeedLoadResult result, FeedTaskAttribute attribute) {
        if (listeners == null) {
            return;
        }

        for (FeedListener listener : listeners) {
            listener.onFeedLoaded(result, attribute);
        }
    }

    public void removeListener(FeedListener feedListener) {
        if (listeners == null) {
            return;
        }

        listeners.remove(feedListener);
    }

    public interface FeedListener {
        void onFeedLoaded(FeedLoadResult data, FeedTaskAttribute attribute);
    }
}
