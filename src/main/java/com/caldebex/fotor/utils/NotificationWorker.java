/*
 * Background work that posts at most one local trial-reminder notification per run, driven by
 * static collections in TrialHelper. Each run checks that unused trial items remain and that none
 * was used recently. It then picks the first unused item not yet pushed and posts a notification
 * that opens SplashActivity with push extras. Finally it records the item as pushed and saves that
 * record, so the next run moves on to the following item. When nothing is left to push, it cancels
 * the scheduled work through TrialHelper.cancelWork2.
 */
package com.caldebex.fotor.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.trail.TrialHelper;
import com.caldebex.photoeffectstudio.R;

public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // With no unused items the whole schedule is cancelled, not just this run.
        if (TrialHelper.unusedList.isEmpty()) {
            LogUtils.d("NotificationWorkertrail", new Object[]{"已经没有未使用的了,取消所有work"});
            TrialHelper.cancelWork2();
            return Result.failure();
        }
        // A non-empty usedSet skips this run without cancelling, so later runs can still push.
        if (!TrialHelper.usedSet.isEmpty()) {
            LogUtils.d("NotificationWorkertrail", new Object[]{"一小时内已经试用了,不再推送这个一小时push"});
            return Result.failure();
        }
        String pushKey = null;
        String pushText = null;
        // Takes the first key in unusedList order that is not in pushedSet. If every key has been
        // pushed, pushKey and pushText stay null.
        for (String key : TrialHelper.unusedList) {
            if (!TrialHelper.pushedSet.contains(key)) {
                pushKey = key;
                pushText = TrialHelper.getPushText(key);
                break;
            }
        }
        // Also reached when the chosen key has no push text, which cancels the work in the same
        // way.
        if (TextUtils.isEmpty(pushText)) {
            LogUtils.d("NotificationWorkertrail", new Object[]{"已经没有未未推送且未使用的了,取消所有work"});
            TrialHelper.cancelWork2();
            return Result.failure();
        }
        Context context = getApplicationContext();
        // The current time truncated to int serves as both the notification id and the
        // PendingIntent request code. Each post therefore gets its own id and its own
        // PendingIntent instead of replacing an earlier one.
        final int notificatinoID = (int) System.currentTimeMillis();
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("extra_push_jump_action", TrialHelper.getIntroUrl(pushKey));
        intent.putExtra("push_jump_message_title", context.getString(R.string.trail_push_title));
        intent.putExtra("from_gcm_push", true);
        // Tells the launch screen which trial item this local push was for.
        intent.putExtra("loacal_push", pushKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificatinoID,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Makes sure the channel exists before the builder uses its id, because on Android O and
        // later a notification on a missing channel is not shown.
        NotificationHelper.createDefaultChannel(getApplicationContext());
        String channelId = NotificationHelper.getDefaultChannelId();
        long when = System.currentTimeMillis();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.trail_push_title))
                .setContentText(pushText)
                .setAutoCancel(true)
                .setWhen(when)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushText))
                .setColor(context.getResources().getColor(R.color.notification_icon_background))
                .setContentIntent(pendingIntent);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fotor_icon));
        }
        LogUtils.d(new Object[]{"intent action:" + intent.getAction()});
        Notification notification = mBuilder.build();
        LogUtils.d(new Object[]{"received notification id:" + notificatinoID});
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(notificatinoID, notification);
        // The key is marked and saved only after notify, which stops this item from being picked
        // again on later runs.
        TrialHelper.pushedSet.add(pushKey);
        TrialHelper.savePushed();
        Analytics.logEventParam("push_trial_guide_activate", "item", TrialHelper.typeToKey(pushKey));
        LogUtils.d("NotificationWorkertrail", new Object[]{"doWork() called--count=" + TrialHelper.pushedSet.size()});
        return Result.success();
    }
}
