/*
 * Passes a per-user red-point flag to RedPointManager through an explicit broadcast.
 * sendRedPointBroadcast addresses the intent to this receiver with uid and show_red_point extras,
 * and onReceive logs the values and saves them.
 */
package com.caldebex.fotor.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.redpoint.RedPointManager;

public class SaveRedPointReceiver extends BroadcastReceiver {

    private static final String TAG = SaveRedPointReceiver.class.getSimpleName();
    private static LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public static void sendRedPointBroadcast(Context context, String userId, boolean show) {
        Intent intent = new Intent(context, SaveRedPointReceiver.class);
        intent.putExtra("uid", userId);
        intent.putExtra("show_red_point", show);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Accepts only intents with an explicit component in the app's own package; a missing
        // show_red_point extra reads as false.
        if(intent == null || intent.getComponent() == null || !"com.caldebex.photoeffectstudio".equals(intent.getComponent().getPackageName())) {
            return;
        }
        String uid = intent.getStringExtra("uid");
        boolean showRedPoint = intent.getBooleanExtra("show_red_point", false);
        logger.debug("uid : " + uid + " , show_red_point : " + showRedPoint);
        RedPointManager.saveRedPoint(context, uid, showRedPoint);
    }

}
