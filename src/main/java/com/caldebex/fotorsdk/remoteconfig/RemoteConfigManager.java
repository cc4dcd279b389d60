package com.caldebex.fotorsdk.remoteconfig;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.ad.admob.AdUnitIds;
import com.google.android.gms.tasks.g;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

/**
 * Process-wide wrapper created once through init2; getInstance throws until then.
 */
public class RemoteConfigManager {
    private static final String TAG = "b";
    private static volatile RemoteConfigManager instance;

    private final Context appContext;
    private final com.google.firebase.remoteconfig.a remoteConfig;

    private RemoteConfigManager(Context context) {
        // Holds the application context so the singleton does not keep an Activity alive.
        appContext = context.getApplicationContext();

        RemoteConfigDefaults remoteConfigDefaults = RemoteConfigDefaults.getInstance();

        remoteConfig = com.google.firebase.remoteconfig.a.c();

        com.google.firebase.remoteconfig.c_2.a settings = new com.google.firebase.remoteconfig.c_2.a();
        settings.a(remoteConfigDefaults.isEnabled());

        // Settings and defaults go in before setUserProperties runs at the end of the constructor.
        remoteConfig.a(settings.a());
        remoteConfig.a(remoteConfigDefaults.getDefaults());
        remoteConfig.a();

        setUserProperties();
    }

    public static void init2(Context context) {
        // A null context, or an instance that already exists, makes this a no-op. The context from
        // any later call is ignored. The volatile field makes the double check valid.
        if (null != context && instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (null == instance) {
                    instance = new RemoteConfigManager(context);
                }
            }
        }
    }

    public static RemoteConfigManager getInstance() {
        if (null == instance) {
            throw new IllegalStateException("You must call init() first!");
        }

        return instance;
    }

    private void setUserProperties() {
        // For each entry, the user property named by the key gets what remoteConfig returns for
        // the mapped config key. For example, "fotor_experiment_group_1" takes the value returned
        // for "remote_config_editor_share".
        for (Map.Entry<String, String> experiment : RemoteConfigDefaults.getInstance().getExperimentGroups()) {

            FirebaseAnalytics.getInstance(appContext).setUserProperty(
                    experiment.getKey(), remoteConfig.a(experiment.getValue()));
        }
    }

    /**
     * Checks the country of the default locale against mainland China.
     * @return true if not in mainland china by locale country information
     */
    public boolean isOutsideChina() {
        // Depends only on the locale setting, not on where the device actually is.
        return !Locale.getDefault().getCountry().equals("CN");
    }

    public void fetchRemoteConfig() {
        // Stays at 3600 unless the check below is true, in which case it becomes 0.
        long cacheExpiration = 3600;
        if (remoteConfig.b().a().a()) {
            cacheExpiration = 0;
        }

        remoteConfig.a(cacheExpiration)
                .a(new com.google.android.gms.tasks.c_2<Void>() {
                    @Override
                    public void onComplete(@NonNull g<Void> task) {
                        if (remoteConfig.b().a().a()) {
                            Log.d(TAG, "Remote config fetch finished. Result: " +
                                    (task.e() ? "Success" : "Failed"));
                        }
                        // Only a successful fetch calls remoteConfig.a() and refreshes user
                        // properties. After a failure, both stay as they were.
                        if (task.e()) {
                            remoteConfig.a();
                            setUserProperties();
                        }
                    }
                });
    }

    public com.google.firebase.remoteconfig.a getRemoteConfig() {
        return remoteConfig;
    }

    public String getAdmobConfig() {
        return remoteConfig.a(AdUnitIds.getShowTypeKey());
    }
}
