/*
 * WorkManager worker that posts a free-trial reminder notification which opens the subscribe
 * route. doWork stops with failure if the trial cannot be offered, unless EnvironmentSwitch
 * reports a debug build. It then builds the notification from the second-day trial strings with
 * local push id 5. It returns failure instead of posting when the POST_NOTIFICATIONS permission is
 * not granted.
 */
package com.caldebex.fotor.utils.helper;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.NotificationHelper;
public final class InstallFreeTrailLocalPushWork extends Worker {

    public InstallFreeTrailLocalPushWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        final Context appContext = context.getApplicationContext();

        // Fails only when both hold, trial unavailable and not a debug build; in a debug build
        // this check never stops the work.
        if (!SubscribeManager.getInstance().canShowFreeTrial() && !EnvironmentSwitch.isDebug()){//不可试用
            LogUtils.d("doWork() called " + "用户不可试用不push");
            return Result.failure();
        }

        // Truncated to int, so it may be negative; it keys both the PendingIntent request code and
        // the notification, so runs in different milliseconds do not replace each other.
        final int id = (int) System.currentTimeMillis();
        String title, msg;
        // InstallFreeTrailLocalSecondPushWork sends the same id 5; between the two workers only
        // the push_jump_message_title extra differs.
        int localPushId = 5;

        title = App.instance.getString(R.string.push_message_trial_title_second_day);
        msg = App.instance.getString(R.string.push_message_trial_des_second_day);


        final Context appContex = getApplicationContext();
        // 通过意图进入启动活动
        Intent jumpAppIntent = new Intent(appContex,
                SplashActivity.class);
        /*
         * 协议字符串（扩展）
         */
        jumpAppIntent.putExtra("extra_push_jump_action", "fotor://subscribe?ignoreGroup=yes");
        jumpAppIntent.putExtra("push_jump_message_title", title);

        jumpAppIntent.putExtra("from_gcm_push", true);
        //增加 本地推送id
        jumpAppIntent.putExtra("local_push_id", localPushId);
        // The subscribe route goes in again under "loacal_push"; if the route changes, both extras
        // must change together.
        jumpAppIntent.putExtra("loacal_push", "fotor://subscribe?ignoreGroup=yes");
        // 追加跳转Intent标志位
        jumpAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels any pending intent with this request code first;
        // FLAG_IMMUTABLE gives the explicit mutability Android 12 and later demand.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                appContext, id,
                jumpAppIntent, PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);

        // Called before the builder and notify, since on Android 8 and later a notification posted
        // to a missing channel is not shown.
        NotificationHelper.createDefaultChannel(appContext);
        String channelID = NotificationHelper.getDefaultChannelId();
        //创建推送兼容对象。Android 版本兼容
        NotificationCompat.Builder notification=new NotificationCompat.Builder(appContext,channelID);

        //设置小图标
        notification.setSmallIcon(R.drawable.app_icon);
        //设置Title
        notification.setContentTitle(title);
        //设置简要
        notification.setContentText(msg);
        //设置点击消息之后会自动消失
        notification.setAutoCancel(true);
        //设置When
        final long time = System.currentTimeMillis();
        notification.setWhen(time);

        //设置样式风格，目前设置为长文字样式
        //标题，长文本
        notification.setStyle(
                new NotificationCompat.BigTextStyle().bigText(msg));

        notification.setColor(appContext.getResources().getColor(
                R.color.notification_icon_background));

        //设置自定义意图动作
        notification.setContentIntent(pendingIntent);
        //设置大图标
        notification.setLargeIcon(BitmapFactory.decodeResource(
                getApplicationContext().getResources(), R.drawable.fotor_icon));
        LogUtils.d("intent action:" + jumpAppIntent.getAction());

        final Notification noti = notification.build();
        LogUtils.d("received notification id:" + id);

        // Checked last, after the notification is fully built; when the permission is denied the
        // built notification is dropped and the work ends with failure.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // 没有访问通知权限。无法push。
            LogUtils.d("doWork() called " + "没有通知权限 无法push");
            return Result.failure();
        }
        //最终发送通知
        NotificationManagerCompat.from(getApplicationContext()).notify(id, noti);

        // Reached only after both the eligibility check and the permission check have passed and
        // notify has been called.
        return Result.success();
    }
}
