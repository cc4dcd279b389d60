/*
 * Abstract broadcast receiver for the favorite data-changed action. Subclasses implement
 * onFavoriteDataChanged and call register and unregister with a Context, while
 * sendDataChangedBroadcast sends the same action string that the filter and onReceive match.
 */
package com.caldebex.fotor.contest.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.caldebex.fotor.log.LoggerFactory;

public abstract class FavoriteDataReceiver extends BroadcastReceiver {
    private static final String TAG = FavoriteDataReceiver.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public abstract void onFavoriteDataChanged();

    public final void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.fotor.favorite.ACTION_DATA_CHANGED");
        context.registerReceiver(this, filter);
    }

    public final void unregister(Context context) {
        // Android throws IllegalArgumentException when a receiver is unregistered without having
        // been registered.
        context.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.debug("OnFavoriteDataChanged -> onReceive: " + intent);
        // Null intents and any other action are ignored, so the callback runs only for the
        // data-changed action.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.caldebex.fotor.favorite.ACTION_DATA_CHANGED".equals(action)) {
                onFavoriteDataChanged();
            }
        }
    }

    public static void sendDataChangedBroadcast(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.favorite.ACTION_DATA_CHANGED");
        context.sendBroadcast(intent);
    }
}
