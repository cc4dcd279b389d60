/*
 * Handles Google Cloud Messaging callbacks for registration, unregistration, errors and incoming
 * or deleted messages. An incoming message's "message" extra is URL-decoded as UTF-8, then shown
 * through GCMClient.displayMessage and as a notification through PushUtils. On registration the id
 * goes to ServerUtilities and is saved in AppSettings, and a pending account-side device
 * registration is sent when a session is active.
 */
package com.caldebex.photoeffectstudio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.account.Session;
import com.caldebex.fotor.account.utils.AccountRequestUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.PushUtils;
import com.caldebex.fotor.settings.AppSettings;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
    private static final String TAG = GCMIntentService.class.getSimpleName();
    static final String MESSAGE_KEY = "message";

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    public GCMIntentService() {
        super(GCMClient.SENDER_ID);
    }

    @Override
    protected void onDeletedMessages(final Context context, final int total) {
        logger.info(TAG, "Received deleted messages notification");
        // total is the number of messages the server discarded, so 3 gives the text "3 message".
        GCMClient.displayMessage(context, total + " message");
    }

    @Override
    public void onError(final Context context, final String errorId) {
        logger.info(TAG, "Received error: " + errorId);
    }

    @Override
    protected void onMessage(final Context context, final Intent intent) {
        logger.info(TAG, "Received message");
        try {
            String message = "";
            Bundle extras = intent.getExtras();
            // Any exception in this block, including from a null extras, is caught below and only
            // prints a stack trace.
            if (!extras.isEmpty()) {
                message += TextUtils.isEmpty(extras.getString("message")) ? "" : extras.getString("message");
                try {
                    // "Hi%20there+you" decodes to "Hi there you"; if decoding fails the raw text
                    // is kept.
                    message = URLDecoder.decode(message, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when extras are empty, so an empty string is displayed and notified.
            GCMClient.displayMessage(context, message);
            PushUtils.showNotification(context, message, GCMClient.iconResID);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected boolean onRecoverableError(final Context context, final String errorId) {
        // log message
        logger.info(TAG, "Received recoverable error: " + errorId);
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        logger.info(TAG, "Device registered: regId = " + regId);
        // This is where you should register the GCM ID with your backend
        ServerUtilities.register(context, regId);
        AppSettings.saveGcmRegId(regId);

        logger.debug("fotor session:" + Session.getActiveSession());
        // The pending flag is cleared before the request, so a failed request is not retried from
        // here.
        if (Session.getActiveSession() != null && AppSettings.isGcmRegIdPending() && !TextUtils.isEmpty(regId)) {
            AppSettings.clearGcmRegIdPending();
            AccountRequestUtils.registerDevice(context, Session.getActiveSession().getAccessToken().access_token, regId);
        }
    }

    @Override
    protected void onUnregistered(final Context context, final String regId) {
        logger.info(TAG, "Device unregistered");

        // Both outcomes only log; nothing else happens on unregistration.
        if (!GCMRegistrar.j(context)) {
            logger.info(TAG, "Ignoring unregister callback");
        }
    }

}
