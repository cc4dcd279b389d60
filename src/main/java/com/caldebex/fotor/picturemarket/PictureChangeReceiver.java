/*
 * Sends and receives in-process notices that a contest or market picture changed, through
 * LocalBroadcastManager, so the intents stay inside the app. The static send methods fire one
 * action each. An instance registered with registerReceiver listens for both and, on receipt,
 * calls onPictureChanged and then the hook for that action. All three hooks are empty, so a
 * subclass overrides the ones it needs. unregisterReceiver removes this instance's registration.
 */
package com.caldebex.fotor.picturemarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PictureChangeReceiver extends BroadcastReceiver {

    protected static final String ACTION_CONTEST_PICTURE_CHANGE = "com.caldebex.fotor.contest.ACTION_CONTEST_PICTURE_CHANGE";
    protected static final String ACTION_MARKET_PICTURE_CHANGE = "com.caldebex.fotor.contest.ACTION_MARKET_PICTURE_CHANGE";

    public static void sendContestPictureChange (Context context) {
        Intent intent = new Intent(ACTION_CONTEST_PICTURE_CHANGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendMarketPictureChange (Context context) {
        Intent intent = new Intent(ACTION_MARKET_PICTURE_CHANGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Both actions go into one filter, so a single registration covers contest and market changes.
     */
    public void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CONTEST_PICTURE_CHANGE);
        intentFilter.addAction(ACTION_MARKET_PICTURE_CHANGE);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void unregisterReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before its action is read.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // The shared hook always runs before the specific one, so a subclass can do common work
        // first.
        if (ACTION_CONTEST_PICTURE_CHANGE.equals(action)) {
            onPictureChanged();
            onContestPictureChanged();
        } else if (ACTION_MARKET_PICTURE_CHANGE.equals(action)) {
            onPictureChanged();
            onMarketPictureChanged();
        }
    }

    /**
     * Called for either action, before the action-specific hook.
     */
    public void onPictureChanged() {

    }

    public void onContestPictureChanged() {

    }

    public void onMarketPictureChanged() {

    }
}
