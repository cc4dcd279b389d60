/*
 * Signals that red-point data changed. broadcastRedPoint sends an empty local Intent. Each
 * registered subclass reacts in onReceive by loading the grouped red points itself through
 * RedPointManager and handing the map to onRedPointsLoaded.
 */
package com.caldebex.fotor.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.message.entities.MsgRedEntity;

import java.util.List;
import java.util.Map;

public abstract class MsgRedPointReceiver extends BroadcastReceiver {
    private static final String TAG = MsgRedPointReceiver.class.getSimpleName();
    private static LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Only the red-point action is added, so the action check in onReceive matches every delivery
     * through this filter.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.photoeffectstudio.message.REDPOINT");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * The Intent carries no payload, so every receiver does its own load and senders do not need
     * the data at hand.
     */
    public static void broadcastRedPoint(Context context) {
        logger.debug("send read point to target!");
        Intent intent = new Intent("com.caldebex.photoeffectstudio.message.REDPOINT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("com.caldebex.photoeffectstudio.message.REDPOINT".equals(action)) {
            // LocalBroadcastManager.sendBroadcast dispatches on the main thread, so this load runs
            // there once for each registered receiver.
            onRedPointsLoaded(RedPointManager.loadRedPointGroups(context));
        }
    }

    protected abstract void onRedPointsLoaded(Map<Integer, List<MsgRedEntity>> map);
}
