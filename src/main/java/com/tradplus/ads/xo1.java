package com.tradplus.ads;

import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every page FeedPageLoader merges (and the attribute of its next request) to the feed screens
 * that listen: b() the shared instance, a() add, d() remove, c() deliver.
 */
public class xo1 {

    public interface a {
        void n1(FeedPageData data, FeedTaskAttribute attribute);
    }

    private static volatile xo1 instance;

    private final List<a> listeners = new ArrayList<>();

    private xo1() {
    }

    public static xo1 b() {
        if (instance == null) {
            synchronized (xo1.class) {
                if (instance == null) {
                    instance = new xo1();
                }
            }
        }
        return instance;
    }

    public void a(a listener) {
        listeners.add(listener);
    }

    public void d(a listener) {
        listeners.remove(listener);
    }

    public void c(FeedPageData data, FeedTaskAttribute attribute) {
        // A copy, so a listener may remove itself while the page is delivered.
        for (a listener : new ArrayList<>(listeners)) {
            listener.n1(data, attribute);
        }
    }
}
