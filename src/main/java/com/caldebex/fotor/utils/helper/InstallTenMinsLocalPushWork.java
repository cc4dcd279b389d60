/*
 * WorkManager worker that posts a notification to subscribed users within an hour of install, and
 * only while the app is in the background. It posts only when the "feture_sp_key_s34" state is
 * below 2. It repeats the time and foreground checks of InstallFiveMinsLocalPushWork but does not
 * branch on the state. Instead it uses fixed pro strings, the funtionExperience/home route and
 * local push id 9, and every other case returns failure.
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
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.NotificationHelper;
public final class InstallTenMinsLocalPushWork extends Worker {
    /**
     * Same tag string as InstallFiveMinsLocalPushWork, so both workers log under one tag.
     */
    private final String logTag = "InstallHalfHourLocalPus";

    public InstallTenMinsLocalPushWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @Override
    public Result doWork() {
        final int state = SPUtils.getInstance().getInt("feture_sp_key_s34", 0);
        // A missing value reads as 0, making diff the full epoch time, so the one-hour check fails
        // the work.
        final long installTime = SPUtils.getInstance().getLong("install_time",0);
        final long now = System.currentTimeMillis();
        final long diff = now - installTime;
        // 3,600,000 ms. Example: 30 minutes after install diff is 1,800,000 and passes; 2 hours
        // gives 7,200,000 and returns failure.
        final long middle = 1 * 60 * 60 * 1000;//一小时之后认为时间太久了不推送了

        if (diff > middle) {
            LogUtils.d(logTag, "doWork() called "  + "时间超出太久。不通知");
            return Result.failure();
        }
        //如果在前台不应该触发
        if (App.isAppForeground(getApplicationContext())){
            LogUtils.d(logTag, "doWork() called " + "不再后台。不通知");
            return Result.failure();
        }

        // Both must hold. Example: state 1 with a pro user posts; state 2, or any non-pro user,
        // falls to the else branch.
        if (state <2 && SubscribeManager.getInstance().isProUser()) {//应该通知 是会员
            LogUtils.d(logTag, "doWork() called " + "应该通知");
            //发送一个通知
            final Context context = getApplicationContext();
            final Context appContext = context.getApplicationContext();

            // The low 32 bits of the time, possibly negative, used as both the PendingIntent
            // request code and the notification id.
            final int id = (int) System.currentTimeMillis();
            String title, msg;
            // Id 9 is set only here and is never reassigned.
            int localPushId = 9;

            title = App.instance.getString(R.string.half_hour_local_push_title_pro);
            msg = App.instance.getString(R.string.half_hour_local_push_des_pro);


            final Context appContex = getApplicationContext();
            // 通过意图进入启动活动
            Intent jumpAppIntent = new Intent(appContex,
                    SplashActivity.class);
            /*
             * 协议字符串（扩展）
             */
            jumpAppIntent.putExtra("extra_push_jump_action", "fotor://funtionExperience/home");
            jumpAppIntent.putExtra("push_jump_message_title", title);

            jumpAppIntent.putExtra("from_gcm_push", true);
            //增加 本地推送id
            jumpAppIntent.putExtra("local_push_id", localPushId);
            // The route is repeated under "loacal_push"; both extras must carry the same value.
            jumpAppIntent.putExtra("loacal_push", "fotor://funtionExperience/home");
            // 追加跳转Intent标志位
            jumpAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_CANCEL_CURRENT cancels any intent already holding this request code;
            // FLAG_IMMUTABLE is the mutability flag Android 12 and later require.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    appContext, id,
                    jumpAppIntent, PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);

            // Precedes notify because on Android 8 and later a notification is not shown unless
            // its channel exists.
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

            //最终发送通知
            NotificationManagerCompat.from(getApplicationContext()).notify(id, noti);

        } else {
            // Covers both state 2 or more and any non-pro user with one log line.
            LogUtils.d(logTag, "doWork() called " + "如果已经尝试过保存。不通知 已经是会员");
            return Result.failure();
        }

        // Only the posting branch reaches here, because the else branch returns first.
        return Result.success();
    }
}
