/*
 * WorkManager worker that, soon after install, may post one local notification to bring the user
 * back into the app. doWork reads two persisted values, the "feture_sp_key_s34" state and
 * "install_time". It stops with failure when more than an hour has passed since install, when the
 * app is in the foreground, or when the state is 2 or more. Otherwise the state and the remote
 * AI-tool flag pick the jump route, title, message and local push id. These travel in an Intent to
 * SplashActivity, wrapped in a PendingIntent that the notification fires on tap.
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
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.NotificationHelper;
import org.chromium.net.gJ.ApXfzdyuWF;

public final class InstallFiveMinsLocalPushWork extends Worker {
    /**
     * Tag for the early-exit messages; the later "intent action" and "notification id" logs use
     * LogUtils' default tag instead.
     */
    private final String logTag = "InstallHalfHourLocalPus";

    public InstallFiveMinsLocalPushWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @Override
    public Result doWork() {
        // Defaults to 0 when never written; 0 picks the home route, any other value below 2
        // (negatives included) picks the tool route, and 2 or more stops the push.
        final int state = SPUtils.getInstance().getInt("feture_sp_key_s34", 0);
        // A missing install_time reads as 0, so diff becomes the whole epoch time and the one-hour
        // check below returns failure.
        final long installTime = SPUtils.getInstance().getLong("install_time",0);
        final long now = System.currentTimeMillis();
        final long diff = now - installTime;
        // 3,600,000 ms. Example: an install 50 minutes ago gives diff 3,000,000 and passes; 61
        // minutes gives 3,660,000 and returns failure.
        final long middle = 1 * 60 * 60 * 1000;//一小时之后认为时间太久了不推送了

        if (diff > middle) {
            LogUtils.d(logTag, "doWork() called "  + "时间超出太久。不通知");
            // failure() ends this run without a retry, so nothing is posted.
            return Result.failure();
        }
        //如果在前台不应该触发
        if (App.isAppForeground(getApplicationContext())){
            LogUtils.d(logTag, "doWork() called " + "不再后台。不通知");
            return Result.failure();
        }

        if (state >= 2) {//如果已经尝试过保存。不要在通知
            LogUtils.d(logTag, "doWork() called " + "如果已经尝试过保存。不通知");
            return Result.failure();
        }

        LogUtils.d(logTag, "doWork() called " + "应该通知");
        final boolean isMakePicStyle = state == 0;

        final String jumpAction;
        if (state == 0)  {
            jumpAction = "fotor://homeMore";
        } else {
            // The same remote flag is read again when the title is chosen, so route and text stay
            // paired only while the flag holds one value across both reads.
            if (RemoteConfigManager.getInstance().isAiToolEnabled()){
                jumpAction = "fotor://AITool?floorId=91e0066d789c45a8957742345f77d332";
            } else {
                jumpAction = "fotor://pictureTools?type=editor";
            }
        }

        //发送一个通知
        final Context context = getApplicationContext();
        final Context appContext = context.getApplicationContext();

        // The int cast keeps only the low 32 bits, so the id can be negative; it is both the
        // PendingIntent request code and the notification id, so runs in different milliseconds
        // get separate intents and notifications.
        final int id = (int) System.currentTimeMillis();
        String title, msg;
        // By case: 6 for state 0, 7 for the editor route, 8 for the AI-tool route; each branch
        // below overwrites this starting 7.
        int localPushId = 7;
        if (!isMakePicStyle) {
            if (RemoteConfigManager.getInstance().isAiToolEnabled()){
                title = App.instance.getString(R.string.half_hour_local_push_title_b);
                msg = App.instance.getString(R.string.half_hour_local_push_des_b);
                localPushId = 8;
            } else {
                title = App.instance.getString(R.string.half_hour_local_push_title_a);
                msg = App.instance.getString(R.string.half_hour_local_push_des_a);
                localPushId = 7;
            }
        } else {
            title = App.instance.getString(R.string.half_hour_local_push_title_no_canvas);
            msg = App.instance.getString(R.string.half_hour_local_push_des_no_canvas);
            localPushId = 6;
        }

        final Context appContex = getApplicationContext();
        // 通过意图进入启动活动
        Intent jumpAppIntent = new Intent(appContex,
                SplashActivity.class);
        /*
         * 协议字符串（扩展）
         */
        jumpAppIntent.putExtra("extra_push_jump_action", jumpAction);
        jumpAppIntent.putExtra("push_jump_message_title", title);

        jumpAppIntent.putExtra("from_gcm_push", true);
        //增加 本地推送id
        jumpAppIntent.putExtra("local_push_id", localPushId);
        // Stores the route a second time, under the key held by ApXfzdyuWF.yDjN, next to
        // extra_push_jump_action.
        jumpAppIntent.putExtra(ApXfzdyuWF.yDjN, jumpAction);
        // 追加跳转Intent标志位
        jumpAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels any live PendingIntent with the same request code before
        // this one is made; FLAG_IMMUTABLE is the explicit mutability Android 12 and later
        // require.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                appContext, id,
                jumpAppIntent, PendingIntent.FLAG_CANCEL_CURRENT |PendingIntent.FLAG_IMMUTABLE);

        // Runs before the builder and notify, because on Android 8 and later a notification posted
        // to a channel that does not exist is not shown.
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

        // Reached only after notify has been called; every early exit above returns failure.
        return Result.success();
    }
}
