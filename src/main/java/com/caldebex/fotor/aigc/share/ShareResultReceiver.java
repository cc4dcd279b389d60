/*
 * Posts and receives a share outcome inside the process through LocalBroadcastManager: success
 * flag, lowercased platform name and an int naming where the share started. sendToTarget fills the
 * intent. Instances that have called register get onReceive, which validates the action, fills
 * defaults and calls the subclass's onResult. The action string differs from the one
 * ShareManagerReceiver uses, so broadcasts from each class reach only receivers of the same class.
 */
package com.caldebex.fotor.aigc.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public abstract class ShareResultReceiver extends BroadcastReceiver {


    /**
     * Built from the fully qualified class name plus ".ShareResult", which keeps it unique to this
     * class.
     */
    private static final String ACTION = ShareResultReceiver.class.getName() + ".ShareResult";

    private static final String EXTRA_SUCCESS = "extra_share_success";
    private static final String EXTRA_PLATFORM = "extra_share_platform";
    private static final String EXTRA_SHAREFROMSOURCE = "extra_share_from_source";

    private static final String UNKNOWN_PLATFORM = "unknown";

    public static void sendToTarget(Context context, boolean success, String platform, int shareFromSource) {
        if (TextUtils.isEmpty(platform)) {
            platform = UNKNOWN_PLATFORM;
        }
        platform = platform.toLowerCase(Locale.US);

        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_SUCCESS, success);
        intent.putExtra(EXTRA_PLATFORM, platform);
        // Callers pass an ordinal of ShareFromSource, as the share sheet does with
        // FROM_IMAGE.ordinal().
        intent.putExtra(EXTRA_SHAREFROMSOURCE, shareFromSource);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }

        boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
        String platform = intent.getStringExtra(EXTRA_PLATFORM);
        // When the extra is absent, the source defaults to the FROM_INVITE_CODE ordinal rather
        // than to an invalid value.
        int shareFromSource = intent.getIntExtra(EXTRA_SHAREFROMSOURCE, ShareFromSource.FROM_INVITE_CODE.ordinal());

        if (TextUtils.isEmpty(platform)) {
            platform = UNKNOWN_PLATFORM;
        }

        onResult(success, platform, shareFromSource);
    }

    /**
     * Receives values already normalised: the platform is never empty, and the source is always
     * set.
     */
    protected abstract void onResult(boolean success, String platform, int shareFromSource);

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unRegister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
