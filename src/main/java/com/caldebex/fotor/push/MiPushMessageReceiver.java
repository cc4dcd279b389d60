/*
 * Handles push SDK callbacks for this app. Two message callbacks parse the message's JSON content
 * into a PushMessage: one shows it as a notification, the other opens SplashActivity carrying the
 * message's URL and title. A third message callback and one command callback only log. The
 * remaining command callback, on a successful "register" command, saves the first command argument
 * as the push token through SettingsManager and then enqueues MiPushRegisterService, which reads
 * that saved token back to upload it, so the save must come first.
 */
package com.caldebex.fotor.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.entity.PushMessage;
import com.caldebex.fotor.settings.SettingsManager;
import com.google.gson.GsonBuilder;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = MiPushMessageReceiver.class.getSimpleName();

    /** The message's JSON content as a PushMessage (as GCMMessageListener reads it); null if it does not parse. */
    private static PushMessage parsePushMessage(String content) {
        try {
            // A new Gson is built on each call, and any exception from parsing is swallowed, so
            // callers only need a null check to skip bad payloads.
            return new GsonBuilder().create().fromJson(content, PushMessage.class);
        } catch (Exception e) {
            return null;
        }
    }
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);


    /**
     * 回调参数说明
     * context：上下文
     * miPushMessage：小米推送消息体
     */
    @Override
    public void a(Context context, MiPushMessage miPushMessage) {
        // A null message ends the callback before any logging or work.
        if (miPushMessage == null) {
            return;
        }

        logger.info("onReceivePassThroughMessage is called. " + miPushMessage.toString());
        String content = miPushMessage.getContent();

        // Empty or null content skips parsing, so nothing is shown.
        if (!TextUtils.isEmpty(content)) {
            PushMessage message = parsePushMessage(content);

            if (message != null) {
                // The notification gets the parsed message. An unparsable payload is dropped
                // silently.
                PushNotificationHelper.showNotification(context, message, 0);
            }
        }
    }

    /**
     * 回调参数说明
     * context：上下文
     * miPushMessage：小米推送消息体
     */
    @Override
    public void b(Context context, MiPushMessage miPushMessage) {
        if (miPushMessage == null) {
            return;
        }

        logger.info("onNotificationMessageClicked is called. " + miPushMessage.toString());

        String content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            PushMessage message = parsePushMessage(content);

            if (message != null) {
                Intent intent = new Intent(context, SplashActivity.class);
                // A null or empty URL or title becomes "", so both extras are always non-null
                // strings.
                intent.putExtra("extra_push_jump_action", TextUtils.isEmpty(message.getUrl()) ? "" : message.getUrl());
                intent.putExtra("push_jump_message_title", TextUtils.isEmpty(message.getTitle()) ? "" : message.getTitle());
                intent.putExtra("from_gcm_push", true);
                // setFlags replaces any earlier flags, and addFlags then adds NEW_TASK. Android
                // requires NEW_TASK when startActivity is called from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 回调参数说明
     * context：上下文
     * miPushMessage：小米推送消息体
     */
    @Override
    public void c(Context context, MiPushMessage miPushMessage) {
        if (miPushMessage == null) {
            return;
        }

        // Only logs, with no parsing or UI.
        logger.info("onNotificationMessageArrived is called. " + miPushMessage.toString());
    }

    /**
     * 回调参数说明
     * context：上下文
     * miPushCommandMessage：小米推送消息体
     */
    @Override
    public void a(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Only logs the command result.
        logger.info("onCommandResult is called. " + miPushCommandMessage.toString());
    }

    /**
     * 回调参数说明
     * context：上下文
     * miPushCommandMessage：小米推送消息体
     */
    @Override
    public void b(final Context context, final MiPushCommandMessage miPushCommandMessage) {
        logger.info("onReceiveRegisterResult is called. " + miPushCommandMessage.toString());

        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The first argument, or null when the list is null or empty. For example, arguments
        // ["abc"] give reqId "abc".
        final String reqId = ((arguments != null) && (arguments.size() > 0)) ? arguments.get(0) : null;

        if ("register".equals(command)) {
            // Only result code 0 stores the token. Any other code is logged with its reason, and
            // no registration is started.
            if (miPushCommandMessage.getResultCode() == 0L) {
                // store the registration id and upload it on the main thread
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The token is saved before the service is enqueued, because the service
                        // reads it from SettingsManager rather than from the intent.
                        SettingsManager.getInstance().setMiPushToken(reqId);
                        MiPushRegisterService.startRegistration(context);
                    }
                });

            } else {
                logger.error("register error error code : " + miPushCommandMessage.getResultCode() + " reason : " + miPushCommandMessage.getReason());
            }
        } else {
            // Commands other than "register" are logged and ignored.
            logger.info("command is : " + command + " isn't register, do nothing.");
        }
    }
}
