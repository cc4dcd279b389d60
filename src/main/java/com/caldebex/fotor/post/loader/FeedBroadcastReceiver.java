/*
 * Receives local broadcasts asking for a feed reload and passes them on to a subclass. register
 * subscribes this receiver through LocalBroadcastManager for both feed actions, and unregister
 * removes it again. onReceive reads the load type and the feed type from the extras, then calls
 * onFeedRequested, which each subclass implements.
 */
package com.caldebex.fotor.post.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.post.FeedType;

/**
 * Feed 请求接收器
 */
public abstract class FeedBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_FEED_BASIC = "com.caldebex.fotor.feed.BASIC";
    public static final String ACTION_FEED_FOLLOW = "com.caldebex.fotor.feed.TYPE_FOLLOW"; //关注类型的Feed刷新

    public void register(Context context) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FEED_BASIC);
        filter.addAction(ACTION_FEED_FOLLOW);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing load_type extra defaults to 1.
            final int loadType = intent.getIntExtra("load_type", 1); //什么类型:哪儿来的刷新
            final FeedType feedType;
            // Without a feed_type extra the broadcast is dropped. Otherwise the value is read as a
            // FeedType ordinal, so 0 picks the first constant.
            int feedTypeOrdinal = intent.getIntExtra("feed_type", -1);
            if (feedTypeOrdinal == -1) {
                return;
            } else {
                feedType = FeedType.values()[feedTypeOrdinal];
            }

            // This check repeats the filter, so only the two registered actions reach subclasses.
            if (ACTION_FEED_BASIC.equals(intent.getAction()) || ACTION_FEED_FOLLOW.equals(intent.getAction())) {
                onFeedRequested(feedType, loadType);
            }
        }
    }

    public abstract void onFeedRequested(FeedType feedType, int loadType);
}
