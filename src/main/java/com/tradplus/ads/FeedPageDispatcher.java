package com.tradplus.ads;

import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every page FeedPageLoader merges (and the attribute of its next request) to the feed screens
 * that listen: getInstance() the shared instance, addListener() add, removeListener() remove, dispatch() deliver.
 */
public class FeedPageDispatcher {

    public interface FeedPageListener {
        void onFeedPage(FeedPageData data, FeedTaskAttribute attribute);
    }

    private static volatile FeedPageDispatcher instance;

    private final List<FeedPageListener> listeners = new ArrayList<>();

    private FeedPageDispatcher() {
    }

    public static FeedPageDispatcher getInstance() {
        if (instance == null) {
            synchronized (FeedPageDispatcher.class) {
                if (instance == null) {
                    instance = new FeedPageDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(FeedPageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FeedPageListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(FeedPageData data, FeedTaskAttribute attribute) {
        // A copy, so a listener may remove itself while the page is delivered.
        for (FeedPageListener listener : new ArrayList<>(listeners)) {
            listener.onFeedPage(data, attribute);
        }
    }
}
