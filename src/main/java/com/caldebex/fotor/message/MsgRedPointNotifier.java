/*
 * Broadcast receiver that relays a new-message red-point signal. sendRedPointBroadcast sends an
 * explicit intent that targets this class, and onReceive forwards each accepted intent to
 * MsgRedPointReceiver.broadcastRedPoint.
 */
package com.caldebex.fotor.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.log.LoggerFactory;

/**
 * 消息中心红点广播接收器
 */
public class MsgRedPointNotifier extends BroadcastReceiver {
    private static LoggerFactory.Logger logger = LoggerFactory.createLogger(MsgRedPointNotifier.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    // 发送广播通知有新的消息红点
    public static void sendRedPointBroadcast(final Context context) {
        Intent msgIntent = new Intent(context, MsgRedPointNotifier.class);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with no component, or whose component package differs from this package string,
        // are dropped. An explicit intent built with a Context and class takes its package from
        // that Context.
        if (intent == null || intent.getComponent() == null || (!"com.caldebex.photoeffectstudio".equals(intent.getComponent().getPackageName()))) {
            return;
        }
        logger.debug("notify has msg red point info.");
        MsgRedPointReceiver.broadcastRedPoint(context);
    }
}
