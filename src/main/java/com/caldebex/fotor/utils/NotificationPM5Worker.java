/*
 * Background WorkManager job that posts one local notification per run, promoting a trial item the
 * user has not used yet. It works on the static collections shared through TrialHelper. It takes
 * the first entry of unusedList that is not already in pushedSet and builds a notification whose
 * tap opens SplashActivity with that item's intro URL and type. It then adds the item to pushedSet
 * and saves it, so later runs move on to the next item. When nothing is left to push, it cancels
 * the scheduled work through TrialHelper.cancelWork2 and reports failure.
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
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.trail.TrialHelper;
import com.caldebex.photoeffectstudio.R;

import java.util.Iterator;

public class NotificationPM5Worker extends Worker {
    public NotificationPM5Worker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        // With no unused items there is nothing left to promote, so the scheduled work is
        // cancelled rather than left to fire again.
        if (TrialHelper.unusedList.isEmpty()) {
            LogUtils.d("NotificationPM5Workertrail", new Object[]{"已经没有未使用的了,取消所有work"});
            TrialHelper.cancelWork2();
            return Result.failure();
        }
        String text = null;
        String type = null;
        Iterator<String> iterator = TrialHelper.unusedList.iterator();
        // Scans in list order and stops at the first item not yet pushed; for example, unusedList
        // [a, b, c] with pushedSet {a} selects b with b's push text.
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!TrialHelper.pushedSet.contains(next)) {
                text = TrialHelper.getPushText(next);
                type = next;
                break;
            }
        }
        //如果没有可推送的文案
        if (TextUtils.isEmpty(text)) {
            // Reached either when every unused item has already been pushed or when the chosen
            // item's push text is null or empty; in both cases the work is cancelled.
            LogUtils.d("NotificationPM5Workertrail", new Object[]{"已经没有未未推送且未使用的了,取消所有work"});
            TrialHelper.cancelWork2();
            return Result.failure();
        }
        final Context c = getApplicationContext();
        // Casting the millisecond clock to int keeps only its low 32 bits, which still differ
        // between runs; the value is both the notification id and the PendingIntent request code,
        // so each posted notification keeps its own tap target.
        int notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("extra_push_jump_action", TrialHelper.getIntroUrl(type));
        intent.putExtra("push_jump_message_title", c.getString(R.string.trail_push_title));
        intent.putExtra("from_gcm_push", true);
        intent.putExtra("loacal_push", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT discards any existing matching PendingIntent with this request code
        // before creating the new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // The default channel is created before the builder uses its id, so the notification has a
        // channel to post to.
        NotificationHelper.createDefaultChannel(getApplicationContext());
        String notificationChannelId = NotificationHelper.getDefaultChannelId();
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(c, notificationChannelId)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(c.getString(R.string.trail_push_title))
                        .setContentText(text).setAutoCancel(true)
                        .setWhen(when).setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setColor(c.getResources().getColor(R.color.notification_icon_background))
                        .setContentIntent(pendingIntent);
        // The large icon is attached only on Android N and newer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fotor_icon));
        }

        LogUtils.d(new Object[]{"intent action:" + intent.getAction()});
        Notification build = builder.build();
        LogUtils.d(new Object[]{"received notification id:" + notificationId});
        NotificationManagerCompat.from(getApplicationContext()).notify(notificationId, build);
        // The item is recorded and saved only after notify, so the next run selects a different
        // item.
        TrialHelper.pushedSet.add(type);
        TrialHelper.savePushed();
        int count = TrialHelper.pushedSet.size();
        if (count != 0) {
            LogUtils.d("NotificationPM5Workertrail", new Object[]{"doWork() called--count=" + count});
        }

        // The analytics item is TrialHelper.typeToKey of the pushed type, not the raw type string.
        Analytics.logEventParam("push_trial_guide_activate", "item", TrialHelper.typeToKey(type));
        return Result.success();
    }
}
