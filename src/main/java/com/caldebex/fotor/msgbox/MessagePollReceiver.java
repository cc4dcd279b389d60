/*
 * Drives periodic message polling with one one-shot alarm that is rearmed on every tick. The
 * static senders broadcast START, STOP or RESET actions under a permission. onReceive cancels the
 * alarm on STOP and reschedules it on RESET. Any other action, including the alarm's own explicit
 * intent, refreshes the red-point state, runs foreground-only syncs and then schedules the next
 * tick.
 */
package com.caldebex.fotor.msgbox;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.App;
import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotor.log.LoggerFactory;
import com.tradplus.ads.MsgRedPointRefresher;
import com.tradplus.ads.CommentLikeManager;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FavoriteManager;
public class MessagePollReceiver extends BroadcastReceiver {
    private final static LoggerFactory.Logger logger = LoggerFactory.createLogger(MessagePollReceiver.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Sent with a receiver permission, so only receivers that hold it get the intent.
     */
    public static void sendResetPoll(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.msgbox.RESET_POLL");
        context.sendBroadcast(intent, "com.caldebex.photoeffectstudio.permission.POLLMSG");
    }

    /**
     * START_POLL has no branch of its own in onReceive, so it takes the poll path: it refreshes at
     * once and then schedules the next tick.
     */
    public static void sendStartPoll(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.msgbox.START_POLL");
        context.sendBroadcast(intent, "com.caldebex.photoeffectstudio.permission.POLLMSG");
    }

    public static void sendStopPoll(Context context) {
        Intent intent = new Intent("com.caldebex.fotor.msgbox.STOP_POLL");
        context.sendBroadcast(intent, "com.caldebex.photoeffectstudio.permission.POLLMSG");
    }

    void schedulePoll(Context context) {
        setPollAlarm(context, true);
    }

    void setPollAlarm(Context context, boolean set) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The fixed request code and the explicit component intent make every call resolve to the
        // same PendingIntent. The cancel below therefore removes any earlier alarm, and at most
        // one stays pending.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0xC9, new Intent(context, MessagePollReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(intent);
        if (set) {
            // RTC does not wake the device. The alarm fires after the delay from AppSettings.getInstance().getPullNotificationPeriod(), in
            // milliseconds from now.
            manager.set(AlarmManager.RTC, System.currentTimeMillis() + AppSettings.getInstance().getPullNotificationPeriod(),
                    intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.debug("action:" + intent.getAction());
        if ("com.caldebex.fotor.msgbox.STOP_POLL".equals(intent.getAction())) {
            setPollAlarm(context, false);
        } else if ("com.caldebex.fotor.msgbox.RESET_POLL".equals(intent.getAction())) {
            setPollAlarm(context, true);
        } else {
            // The red point refreshes on every tick, even in the background; the syncs below run
            // only while the app is in the foreground.
            MsgRedPointRefresher.refresh(context);
            logger.debug("********* poll receiver *********");
            if (App.isAppForeground(context)) {
                MessageBoxManager.getInstance().onPollComplete();
                BadgeManager.getInstance().requestBadgeIfNeeded();
                FavoriteManager.getInstance().syncFavorites();
                FavoriteManager.getInstance().loadServerFavorites();
                CommentLikeManager.getInstance(context).fetchServerLikes();
                CommentLikeManager.getInstance(context).uploadUserLikes();
                FollowsManager.getInstance().fetchMyFollows();
            }
            // The alarm is one-shot, so rearming after each poll keeps the cycle going. Only STOP
            // leaves it cancelled.
            schedulePoll(context);
        }
    }
}
