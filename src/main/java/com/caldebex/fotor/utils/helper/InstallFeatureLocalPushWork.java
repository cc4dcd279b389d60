/*
 * WorkManager task that posts a notification to follow up on install, opening the splash screen
 * with a deep link, unless a stored feature status marks it done. Debug environments link to a
 * subscribe page and other builds link to the AI tool page.
 */
package com.caldebex.fotor.utils.helper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.NotificationHelper;
public final class InstallFeatureLocalPushWork extends Worker {

    public InstallFeatureLocalPushWork(Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        // 从SP判断是否需要推送
        int sp = SPUtils.getInstance()
                .getInt("feture_sp_key_s34", 0);
        // 已完成状态则不再触发通知
        if (sp == 3) {
            LogUtils.d("doWork() DONE_FEATURE_STATUS  不 应该通知");
            return Result.failure();
        }

        // Only status 3 stops the push; the default 0 and any other value reach this point and
        // notify.
        LogUtils.d("doWork() called 应该通知");

        Context mContext = getApplicationContext();
        // The millisecond time, cast to int, serves as both notification id and request code, so
        // repeated runs do not overwrite each other.
        int notifyId = (int) System.currentTimeMillis();

        String title = App.instance.getString(R.string.install_next_day_push_title);
        String content = App.instance.getString(R.string.install_next_day_push_des);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);

        // The same target goes into extra_push_jump_action and loacal_push, and local_push_id 10
        // identifies this push.
        intent.putExtra("extra_push_jump_action",
                EnvironmentSwitch.isDebug() ? "fotor://subscribe?type=1&userGroupId=ios-138," +
                        "android-137" : "fotor://AITool");
        intent.putExtra("push_jump_message_title", title);
        intent.putExtra("from_gcm_push", true);
        intent.putExtra("local_push_id", 10);
        intent.putExtra("loacal_push",
                EnvironmentSwitch.isDebug() ? "fotor://subscribe?type=1&userGroupId=ios-138," +
                        "android-137" : "fotor://AITool");
        // CLEAR_TOP reuses a splash activity already in the task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(getApplicationContext(), notifyId, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        // The channel has to exist before notify on Android 8 and later.
        NotificationHelper.createDefaultChannel(mContext);

        String channelId = NotificationHelper.getDefaultChannelId();

        long vibration = System.currentTimeMillis();
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(mContext,
                channelId).setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title).setContentText(content).setAutoCancel(true).setWhen(vibration)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setColor(mContext.getResources().getColor(R.color.notification_icon_background))
                .setContentIntent(pendingIntent);

        notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(
                getApplicationContext().getResources(), R.drawable.fotor_icon));

        LogUtils.d("intent action:" + intent.getAction());

        Notification notification = notifyBuilder.build();
        LogUtils.d("received notification id:" + notifyId);
        NotificationManagerCompat.from(getApplicationContext()).notify(notifyId, notification);

        // Success is returned once notify has been called.
        return Result.success();
    }
}
