/*
 * Runs push registration on a background job queue: callers enqueue an intent carrying a
 * force-refresh flag, and the handler passes the stored push identifier, that flag and a new
 * registrar to the inherited registration step.
 */
package com.caldebex.fotor.zendesk;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.caldebex.fotor.settings.SettingsManager;
import com.zendesk.logger.Logger;

public class RegistrationIntentService extends BaseIntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public static void startForceRefresh(Context context, boolean forceRefresh) {
        Intent intent = new Intent();
        intent.putExtra("extra_force_refresh", forceRefresh);
        // JobIntentService expects one job id per service class, so every enqueue here reuses
        // 1001.
        JobIntentService.enqueueWork(context, RegistrationIntentService.class, 1001, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null) {
            ZendeskRegistrar registrar = new ZendeskRegistrar(this);
            String pushIdentifier = SettingsManager.getInstance().getPushIdentifier();
            boolean forceRefresh = intent.getBooleanExtra("extra_force_refresh", false);
            // A null or empty identifier skips registration and only logs; nothing is retried
            // here.
            if (!TextUtils.isEmpty(pushIdentifier)) {
                handleRegistration(registrar, pushIdentifier, forceRefresh);
            } else {
                Logger.a(TAG, "Error getInstance");
            }
        }
    }
}
