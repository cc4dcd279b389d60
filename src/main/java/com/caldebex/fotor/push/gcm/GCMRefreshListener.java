/*
 * When Firebase issues a new instance token, the token is stored through Settings.setPushToken and
 * a re-registration is then posted to the main thread. The token is saved before the register call
 * is posted, so anything that reads it from Settings during registration sees the new value.
 */
package com.caldebex.fotor.push.gcm;

import android.os.Handler;
import android.os.Looper;

import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.Settings;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GCMRefreshListener extends FirebaseInstanceIdService {

    private static final String TAG = GCMRefreshListener.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        logger.info(TAG, "Refreshed token: " + refreshedToken);

        Settings.getInstance().setPushToken(refreshedToken);

        // 在主线程中重新注册推送
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Re-registration is skipped unless the application object is an App, because the
                // user id passed to PushRegistrar.register comes from App.getUserId.
                if (GCMRefreshListener.this.getApplication() instanceof App) {
                    App app = (App) GCMRefreshListener.this.getApplication();
                    PushRegistrar.register(app, app.getUserId());
                }
            }
        });

    }
}
