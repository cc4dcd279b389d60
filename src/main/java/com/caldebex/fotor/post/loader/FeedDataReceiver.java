/*
 * Base receiver for feed-load notifications: onReceive reads a feed type and a load type from the
 * intent and calls onFeedLoaded for either of two feed actions. Intents with no feed type, or with
 * any other action, are ignored.
 */
package com.caldebex.fotor.post.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.post.FeedType;

public abstract class FeedDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            // A missing load type defaults to 1.
            int load_type = intent.getIntExtra("load_type", 1);
            int feed_type = intent.getIntExtra("feed_type", -1);
            // -1 marks an absent feed type, so nothing is reported.
            if (feed_type == -1) {
                return;
            }

            // feed_type is used as a FeedType ordinal, so the sender must pass a value inside
            // FeedType's range.
            FeedType type = FeedType.values()[feed_type];
            if ("com.caldebex.fotor.feed.BASIC".equals(intent.getAction())) {
                onFeedLoaded(type, load_type);
            } else if ("com.caldebex.fotor.feed.TYPE_FOLLOW".equals(intent.getAction())) {
                onFeedLoaded(type, load_type);
            }
        }

    }

    public abstract void onFeedLoaded(FeedType type, int load_type);
}
