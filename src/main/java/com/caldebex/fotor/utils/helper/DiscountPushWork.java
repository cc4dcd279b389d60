/*
 * Background WorkManager task that posts a local discount notification to users who are not
 * subscribed; tapping it opens the splash screen with a subscribe deep link. Input data picks the
 * 12-hour or half-hour texts and the local push id, and supplies the type and userGroupId for the
 * link. The task returns failure without notifying for pro users or when notification permission
 * is not granted, and returns success after posting.
 */
package com.caldebex.fotor.utils.helper;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.NotificationHelper;
public final class DiscountPushWork extends Worker implements INonProguard {

    private final String TAG = "DiscountPushWork";

    private final Context context;
    private final WorkerParameters workerParams;

    public DiscountPushWork(Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.workerParams = workerParams;

    }

    @Override
    public Result doWork() {
        Log.d(TAG, "doWork() called context=" + context + " workerParams=" + workerParams);

        // Pro users end here with failure, before anything is built.
        if (SubscribeManager.getInstance().isProUser()) {
            return Result.failure();
        }

        Context mContext = getApplicationContext();
        // The current time in milliseconds, truncated to int, serves as both notification id and
        // PendingIntent request code, so each run posts its own notification instead of replacing
        // the last one.
        int notifyId = (int) System.currentTimeMillis();

        boolean is12Hour = workerParams.getInputData().getBoolean("12Hour", false);

        String title = App.instance.getString(is12Hour ? R.string.discount_local_push_12_hour_title : R.string.discount_local_push_half_hour_title);
        String content = App.instance.getString(is12Hour ? R.string.discount_local_push_12_hour_des : R.string.discount_local_push_half_hour_des);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);

        int type = workerParams.getInputData().getInt("type", 1);
        String usrGroupId = workerParams.getInputData().getString("userGroupId");

        intent.putExtra("extra_push_jump_action",
            "fotor://subscribe?type=" + type + "&userGroupId=" + usrGroupId);
        intent.putExtra("push_jump_message_title", title);
        intent.putExtra("from_gcm_push", true);
        // 11 marks the 12-hour push and 12 the half-hour push.
        intent.putExtra("local_push_id", is12Hour ? 11 : 12);
        intent.putExtra("loacal_push",
                "fotor://subscribe?type=" + type + "&userGroupId=" + usrGroupId);
        // CLEAR_TOP reuses a splash activity already in the task and finishes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later targets need a mutability flag. CANCEL_CURRENT drops any earlier
        // PendingIntent with the same request code, so the new extras take effect.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                notifyId,
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        // The channel is created before use because Android 8 and later need a channel to post.
        NotificationHelper.createDefaultChannel(mContext);

        String channelId = NotificationHelper.getDefaultChannelId();

        long vibration = System.currentTimeMillis();
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(vibration)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setColor(mContext.getResources().getColor(R.color.notification_icon_background, null))
                .setContentIntent(pendingIntent);

        notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fotor_icon));

        LogUtils.d("intent action:" + intent.getAction());

        Notification notification = notifyBuilder.build();
        LogUtils.d("received notification id:" + notifyId);

        // 从 Android 13(API 级别 33) 开始，发布通知需要 POST_NOTIFICATIONS 运行时权限
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return Result.failure();
        }
        NotificationManagerCompat.from(getApplicationContext()).notify(notifyId, notification);

        return Result.success();
    }

    /**
     * Accessors for the constructor arguments kept in fields.
     */
    public final Context getContext() {
        return context;
    }

    public final WorkerParameters getWorkerParams() {
        return workerParams;
    }
}
