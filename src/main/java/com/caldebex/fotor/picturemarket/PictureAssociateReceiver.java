/*
 * Tells in-app listeners that contest or market pictures changed. The two static broadcast methods
 * send local Intents with no payload. A registered instance maps each action to the shared
 * onPictureChanged hook, followed by the hook for that kind of picture. The class is concrete and
 * every hook is empty, so subclasses override only the ones they need.
 */
package com.caldebex.fotor.picturemarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PictureAssociateReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldebex.fotor.contest.ACTION_CONTEST_PICTURE_CHANGE");
        filter.addAction("com.caldebex.fotor.contest.ACTION_MARKET_PICTURE_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped before dispatch.
        if(intent == null) {
            return;
        }
        String action = intent.getAction();
        // onPictureChanged runs before the specific hook for either action, so shared refresh work
        // belongs there and is done once per event.
        if("com.caldebex.fotor.contest.ACTION_CONTEST_PICTURE_CHANGE".equals(action)) {
            onPictureChanged();
            onContestPictureChanged();
        } else if("com.caldebex.fotor.contest.ACTION_MARKET_PICTURE_CHANGE".equals(action)) {
            onPictureChanged();
            onMarketPictureChanged();
        }
    }

    // 任意图片状态变化，包含作品集和作品市场
    public void onPictureChanged() {

    }

    // 作品集图片状态变化
    public void onContestPictureChanged() {

    }

    // 作品市场图片状态变化
    public void onMarketPictureChanged() {

    }

    /**
     * Sends no extras; receivers learn only which kind of picture changed.
     */
    public static void broadcastContestPictureChange(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_CONTEST_PICTURE_CHANGE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastMarketPictureChange(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.contest.ACTION_MARKET_PICTURE_CHANGE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
