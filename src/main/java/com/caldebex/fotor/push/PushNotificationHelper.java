/*
 * Posts notifications for parsed push messages, registers the push token with the server, and
 * reads the jump URL back from a launch bundle. showNotification builds the notification and its
 * SplashActivity PendingIntent up front. It then loads the large icon asynchronously with Glide
 * and posts the notification only from a Glide callback, using either the loaded bitmap or a
 * bundled fallback. sendPushToken compares the token, uid, udid, app version and build against
 * PushRegistrationStore and calls the API only when something differs. getJumpUrl parses the same
 * JSON shape and, when a URL is present, records a click event.
 */
package com.caldebex.fotor.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.App;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.entity.PushMessage;
import com.caldebex.fotor.utils.NotificationHelper;
import com.caldebex.fotorsdk.account.PushRegistrationStore;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.blankj.utilcode.util.AppUtils;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.Gson;

import java.util.HashMap;

import org.openudid.OpenUDID_manager;

public class PushNotificationHelper {

    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(PushNotificationHelper.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * An icon of 0 means use the default notification icon.
     */
    public static void showNotification(final Context context, PushMessage pushMessage, int icon) {
        if (pushMessage == null) {
            return;
        }

        if (icon == 0) {
            icon = NotificationHelper.getNotificationIcon();
        }
        final String jumpUrl = pushMessage.getUrl();
        final long timesamp = System.currentTimeMillis();
        // The heading comes from the new title, falling back to the app name. The expanded big
        // text further down uses getTitle instead.
        final String title = TextUtils.isEmpty(pushMessage.getNewTitle()) ? context.getString(com.caldebex.photoeffectstudio.R.string.app_name) : pushMessage.getNewTitle();
        final String jumpAction = TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
        // The current time is cast to int, which keeps its low 32 bits, so the id can be negative.
        // The same id serves as the notify id and the PendingIntent request code. Two messages in
        // the same millisecond would share an id, and the second would replace the first.
        final int notificationId = (int) System.currentTimeMillis();

        final Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("extra_push_jump_action", jumpAction);
        // Null URL and title become empty strings, so these extras are never null.
        intent.putExtra("push_jump_message_title", TextUtils.isEmpty(pushMessage.getTitle()) ? "" : pushMessage.getTitle());
        intent.putExtra("from_gcm_push", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT replaces any existing PendingIntent with the same request code, so
        // the extras set above are the ones delivered.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String defaultChannelId = NotificationHelper.getDefaultChannelId();

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, defaultChannelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(pushMessage.getContent())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setWhen(timesamp)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.getTitle()))
                .setColor(context.getResources().getColor(R.color.notification_icon_background))
                .setContentIntent(pendingIntent);

        // Glide is bound to App.instance rather than the passed context. The bitmap is requested
        // at 200 by 200 pixels.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(App.instance).asBitmap();
        requestBuilder.load(pushMessage.getLargeIcon());
        requestBuilder = (RequestBuilder<Bitmap>) requestBuilder.override(200, 200);
        // Nothing is posted until one of these callbacks runs. A failed load still posts, through
        // onLoadFailed.
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The default channel is created before notify, so Android 8 and later have a
                // channel to post to.
                NotificationHelper.createDefaultChannel(context);
                LOGGER.debug("intent action:" + intent.getAction());

                builder.setLargeIcon(resource);
                Notification notification = builder.build();
                LOGGER.debug("received notification id:" + notificationId);
                NotificationManagerCompat.from(context).notify(notificationId, notification);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                super.onLoadFailed(placeholder);
                NotificationHelper.createDefaultChannel(context);
                // The bundled large icon is set only on API 24 and later. Older versions post
                // without a large icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.fotor_icon));
                }
                LOGGER.debug("intent action:" + intent.getAction());
                Notification notification = builder.build();
                LOGGER.debug("received notification id:" + notificationId);
                NotificationManagerCompat.from(context).notify(notificationId, notification);
            }
        });
    }

    /**
     * action is forwarded unchanged to the registration request; GCMRegisterService passes "2".
     */
    public static void sendPushToken(final Context context, @Nullable final String token, @NonNull String action) {
        final String udid = OpenUDID_manager.getOpenUDID();
        final String appVersion = AppUtils.getAppVersionName();
        final String appBuild = String.valueOf(AppUtils.getAppVersionCode());
        final String uid = Session.tryToGetUsingUid();
        // Identical token, uid, udid, version and build values skip the network call.
        boolean needRegistration = PushRegistrationStore.isRegistrationChanged(context, token, uid, udid, appVersion, appBuild);
        if (needRegistration) {
            LOGGER.debug("begin request register push token api, token: " + token);
            ApiRequests.registerPushToken(new ApiClient.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel result) {
                    LOGGER.debug("Push : push token has been sent to server");
                    // The flag is saved only on success. After a failure the data still counts as
                    // changed, so the next call retries.
                    PushRegistrationStore.saveRegistrationFlag(context, token, uid, udid, appVersion, appBuild);
                }

                @Override
                public void onFailure(String error) {
                    LOGGER.debug("Push : send push token to server failed");
                }
            }, token, action, uid, udid, appVersion, appBuild);
        }
    }

    @Nullable
    public static String getJumpUrl(Bundle extras) {
        if (extras == null) {
            return null;
        }
        String message = extras.getString("message");
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        LOGGER.info("getJumpUrlFromBackground: " + message);
        try {
            Gson gson = new Gson();
            PushMessage pushMessage = gson.fromJson(message, PushMessage.class);
            String jumpUrl = pushMessage.getUrl();
            // Only a non-empty URL counts as a push click; it sets rateUsFlag and logs
            // "push_click" with the URL.
            if (!TextUtils.isEmpty(jumpUrl)) {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("item", "push");
                eventMap.put("url", jumpUrl);

                App.instance.rateUsFlag = true;
                Analytics.logFirebaseEvent(ToastUtils.context, "push_click", eventMap);
                return jumpUrl;
            }
        } catch (Exception e) {

        }
        // null covers a missing bundle, empty message, unparseable JSON or empty URL. Any
        // exception during parsing, including a null parse result, is swallowed.
        return null;
    }

}
