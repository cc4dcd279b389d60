package com.caldebex.fotor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.MessagePollReceiver;
import com.caldebex.fotorsdk.account.Session;
import com.facebook.imageutils.OiW.JnfipohWebXJz;
import com.caldebex.fotor.socket.SocketManager;

/**
 * Started-only service: on creation it starts message polling, on destruction it stops polling
 * and closes the message socket, and each start command can pass on a session and connects it.
 */
public class FotorAppService extends Service {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FotorAppService.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this service is reached only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        logger.debug(JnfipohWebXJz.oLdIBgu + Process.myPid());
        super.onCreate();
        // Poll start here pairs with the stop in onDestroy, so polling spans the service's
        // lifetime.
        MessagePollReceiver.sendStartPoll(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("##### fotor application service was be stopped #####");
        MessagePollReceiver.sendStopPoll(this);
        SocketManager.getInstance().dispose();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("onStartCommand intent:" + intent + ",flags:" + flags + ",startId:" + startId);
        // A start without the "extra_session" extra skips the session hand-off, but the call below
        // still runs on every start.
        if (intent != null) {
            if (intent.hasExtra("extra_session")) {
                Session session = intent.getParcelableExtra("extra_session");
                SocketManager.getInstance().setSession(session);
            }
        }
        // Connects the message socket once network and session allow it.
        SocketManager.getInstance().tryConnect();
        // If the system kills the service, it is not recreated until another start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        logger.debug("##### fotor application task was be  removed #####");
    }
}
