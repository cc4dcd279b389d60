/*
 * Handles push messaging: uploading a stored pending token, registering the token with device
 * identifiers when PushTokenPreference reports a change, turning JSON payloads into notifications,
 * and reading the URL from a URL-encoded payload in a Bundle. showPushMessage parses the body into
 * Message; Zendesk URLs go to ZendeskPushHandler, and any other message becomes a notification
 * whose tap broadcasts the URL and title to PushJumpReceiver. Payloads that fail to parse are
 * logged to analytics with the raw body. Message is the Gson model that both parsing paths share.
 */
package com.caldebex.fotor.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.gcm.PushTokenStore;
import com.caldebex.fotor.receiver.PushJumpReceiver;
import com.caldebex.fotor.utils.PushPermissionUtils;
import com.caldebex.fotor.zendesk.ZendeskPushHandler;
import com.caldebex.fotorsdk.account.PushTokenPreference;
import com.caldebex.fotorsdk.ad.preference.AdPreference;
import com.caldebex.fotorsdk.api.BaseApi;
import com.caldebex.fotor.api.SimpleModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendesk.sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.openudid.OpenUDID_manager;

public class PushUtils {

    private static final String TAG = PushUtils.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public static void uploadPendingToken(final Context context) {
        // The pending token is cleared only on success, so a failed upload is tried again on the
        // next call; failures are otherwise ignored.
        String token = PushTokenStore.getPendingToken(context);
        if (!TextUtils.isEmpty(token)) {
            BaseApi.ApiCallback<SimpleModel> callback = new BaseApi.ApiCallback<SimpleModel>() {
                @Override
                public void onFailure(String desc) {

                }

                @Override
                public void onSuccessed(SimpleModel result) {
                    PushTokenStore.setPendingToken(context, null);
                }
            };
            FollowApi.uploadPendingPushToken(callback, token);
        }
    }

    public static void showPushMessage(Context context, String messageBody, int smallIcon) {

        // Zero means the caller has no icon, so the app default is used.
        if (smallIcon == 0) {
            smallIcon = PushPermissionUtils.getNotificationIcon();
        }

        LOGGER.info("push message:" + messageBody);
        Gson gson = new GsonBuilder().create();
        Message message = null;
        // Any Gson exception, like a body Gson maps to null, leads to the error branch below.
        try {
            message = gson.fromJson(messageBody, Message.class);
        } catch (Exception e) {
            message = null;
        }
        if (message != null) {
            String url = message.getUrl();
            if (!TextUtils.isEmpty(url) && ZendeskPushHandler.isZendeskUrl(url)) {
                ZendeskPushHandler handler = new ZendeskPushHandler(context);
                handler.showNotification(message);
            } else {
                long now = System.currentTimeMillis();
                // The notification title is the app name, and the message title becomes the text.
                String title = context.getString(R.string.app_name);

                // An empty URL is stored as "" so the receiver always gets a non-null extra.
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }

                // The current time in milliseconds, cast to int, is both the notification id and
                // the PendingIntent request code; two pushes with the same value would replace
                // each other's notification and intent, since FLAG_CANCEL_CURRENT cancels the
                // earlier intent.
                int notifyId = (int) System.currentTimeMillis();

                Intent intent = new Intent(context, PushJumpReceiver.class);
                intent.putExtra("extra_push_jump_action", url);
                intent.putExtra("push_jump_message_title", !TextUtils.isEmpty(message.getTitle()) ? message.getTitle() : "");
                PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId,
                        intent, PendingIntent.FLAG_CANCEL_CURRENT);

                Uri notifiSound = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                String channel = PushPermissionUtils.getChannelId();
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channel)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(title)
                        .setContentText(message.getTitle())
                        .setAutoCancel(true).setSound(notifiSound)
                        .setWhen(now)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getTitle()))
                        .setColor(context.getResources().getColor(com.caldebex.photoeffectstudio.R.color.notification_icon_background))
                        .setContentIntent(contentIntent);
                // The large icon is only set on API 24 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.caldebex.photoeffectstudio.R.drawable.fotor_icon));
                }

                // The channel is created before notify, as Android 8 and later require a channel
                // for the notification to appear.
                PushPermissionUtils.createNotificationChannel(context);
                LOGGER.info("intent action:" + intent.getAction());
                Notification notification = mBuilder.build();

                LOGGER.info("received notification id:" + notifyId);
                NotificationManagerCompat.from(context).notify(notifyId, notification);

                // View counts are keyed by title, so untitled messages are not counted.
                if (!TextUtils.isEmpty(message.getTitle())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("fotor_push_view_count", message.getTitle());
                    Analytics.logEvent(context, "fotor_push_view_count", map);
                }
            }
        } else {
            LOGGER.error("message parse error");
            Map<String, String> map = new HashMap<>();
            map.put("fotor_push_message_error", messageBody);
            Analytics.logEvent(context, "fotor_push_message_error", map);
        }
    }

    /**
     * Returns null for a missing bundle, an empty "message" extra, a decode or parse failure, or
     * an empty URL.
     */
    public static String extractUrl(Bundle extras) {
        if (extras == null) {
            return null;
        }

        String messageBody = extras.getString("message");
        if (TextUtils.isEmpty(messageBody)) {
            return null;
        } else {
            String url = null;
            try {
                // The payload is URL-decoded before parsing; URLDecoder also turns each '+' into a
                // space.
                messageBody = URLDecoder.decode(messageBody, "utf-8");
            } catch (UnsupportedEncodingException e) {
                return url;
            }
            try {
                Gson gson = new Gson();
                // If the JSON maps to null, getUrl throws a NullPointerException, which the catch
                // turns into a null result.
                Message message = gson.fromJson(messageBody, Message.class);
                url = message.getUrl();
            } catch (Exception e) {
                url = null;
            }

            return TextUtils.isEmpty(url) ? null : url;
        }
    }

    public static void registerPushToken(final Context context, final String token, String uid, final String lang) {
        String openUdid = OpenUDID_manager.getOpenUDID();
        String gaid = AdPreference.getAdvertisingId(context);
        // needsUpload decides from all six values; they are saved only on success, so a failed
        // upload is retried on a later call.
        boolean needSent = PushTokenPreference.needsUpload(context, token, uid, openUdid, gaid, lang);
        if (needSent){
            LOGGER.info("begin request register push token api");
            BaseApi.ApiCallback<SimpleModel> callback = new BaseApi.ApiCallback<SimpleModel>() {
                @Override
                public void onFailure(String desc) {
                    LOGGER.info("Push : send push token to server failed");
                }

                @Override
                public void onSuccessed(SimpleModel result) {
                    LOGGER.info("Push : push token has been sent to server");
                    PushTokenPreference.saveUploaded(context, token, uid, openUdid, gaid, lang);
                }
            };
            FollowApi.registerPushToken(callback, token, uid, openUdid, gaid, lang);
        }

    }

    /**
     * Gson fills these fields by name from the push JSON; no method in this class reads forceShow.
     */
    public static class Message {
        private String title;
        private String content;
        private String url;
        private int id;
        @Deprecated
        private boolean forceShow;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @Deprecated
        public boolean isForceShow() {
            return forceShow;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Deprecated
        public void setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
