/*
 * Wraps one FirebaseRemoteConfig and exposes typed reads of single flags and strings. init2 builds
 * the singleton once: it applies the fetch interval and defaults from RemoteConfigDefaults and
 * activates any earlier fetch, and getInstance fails until then. fetchRemoteConfig fetches,
 * activates on success, then copies the mapped experiment values into Firebase Analytics user
 * properties, as also happens once the defaults are set. The getters read whatever values are
 * active at call time, so their results can change after a fetch is activated.
 */
package com.caldebex.fotorsdk.remoteconfig;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.caldebex.fotorsdk.ad.admob.AdUnitIds;
import com.caldebex.fotorsdk.utils.AbTestConstant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Locale;
import java.util.Map;

public class RemoteConfigManager {
    /**
     * Log tag for the fetch-result message in fetchRemoteConfig, which is written only while
     * RemoteConfigDefaults is enabled.
     */
    private static final String TAG = "b";
    /**
     * volatile so the double-checked lock in init2 publishes a fully built instance to threads
     * that read it without taking the lock.
     */
    private static volatile RemoteConfigManager instance;

    private final Context appContext;
    private final FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager(Context context) {
        // Keeping the application context means an Activity passed to init2 is not retained; it is
        // later used for FirebaseAnalytics.getInstance in setUserProperties.
        appContext = context.getApplicationContext();

        RemoteConfigDefaults remoteConfigDefaults = RemoteConfigDefaults.getInstance();

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode (enabled) fetches without a minimum interval.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(remoteConfigDefaults.isEnabled() ? 0 : 3600)
                .build();

        // Settings and defaults go in before setUserProperties runs once the defaults are set.
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(remoteConfigDefaults.getDefaults())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // onComplete runs whether or not the defaults task succeeded, so user
                        // properties are set either way.
                        setUserProperties();
                    }
                });
        // Called without waiting for either async task above; it activates any config fetched
        // earlier and not yet active, so values from a prior fetch can take effect at startup.
        remoteConfig.activate();
    }

    /**
     * A null context is ignored and leaves instance unset, so a later getInstance throws. After
     * the first successful call, further calls do nothing and the first context's application
     * context stays in use; the outer check skips the lock once initialised.
     */
    public static void init2(Context context) {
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
            // Thrown until init2 has run with a non-null context.
            throw new IllegalStateException("You must call init() first!");
        }

        return instance;
    }

    private void setUserProperties() {
        // Each entry maps a user-property name to a config key; with the built-in entry,
        // fotor_experiment_group_1 is set to the active string of remote_config_editor_share. Keys
        // with neither a default nor a fetched value give "".
        for (Map.Entry<String, String> experiment : RemoteConfigDefaults.getInstance().getExperimentGroups()) {

            FirebaseAnalytics.getInstance(appContext).setUserProperty(
                    experiment.getKey(), remoteConfig.getString(experiment.getValue()));
        }
    }

    /**
     * Checks the country of the default locale against mainland China.
     * @return true if not in mainland china by locale country information
     */
    public boolean isOutsideChina() {
        // Exact, case-sensitive match on the region code: a zh_CN locale gives "CN" and so false,
        // while zh_TW gives "TW" and true.
        return !Locale.getDefault().getCountry().equals("CN");
    }

    public void fetchRemoteConfig() {
        // In seconds: with the flag off, a cached fetch newer than 3600 seconds (one hour) is
        // reused; 0 when enabled sends every call to the server.
        long cacheExpiration = 3600;
        if (RemoteConfigDefaults.getInstance().isEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Debug logging is tied to the same flag that sets the zero interval.
                        if (RemoteConfigDefaults.getInstance().isEnabled()) {
                            Log.d(TAG, "Remote config fetch finished. Result: " +
                                    (task.isSuccessful() ? "Success" : "Failed"));
                        }
                        // Only a successful fetch calls remoteConfig.activate() and refreshes user
                        // properties. After a failure, both stay as they were.
                        if (task.isSuccessful()) {
                            // setUserProperties runs whatever activateTask reports, including
                            // false when nothing new was activated, so properties are refreshed
                            // after every successful fetch.
                            remoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(@NonNull Task<Boolean> activateTask) {
                                    setUserProperties();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Exposes the underlying object so callers can read keys that have no typed getter here; such
     * reads see the same defaults and activated values.
     */
    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public String getAdmobConfig() {
        // The key name comes from AdUnitIds.getShowTypeKey, and the stored string is returned as
        // is.
        return remoteConfig.getString(AdUnitIds.getShowTypeKey());
    }

    // Typed reads of single keys; with no fetched value, each answers its default (false or "").
    public boolean isEnabled() {
        // "is_enabled" is a Remote Config key, separate from RemoteConfigDefaults.isEnabled, which
        // only drives the fetch interval and logging.
        return remoteConfig.getBoolean("is_enabled");
    }

    public boolean isInviteLimitEnabled() {
        return remoteConfig.getBoolean("is_invite_limit_enabled");
    }

    public boolean isProBadgeHidden() {
        return remoteConfig.getBoolean("is_pro_badge_hidden");
    }

    public boolean isProGuideStyleEnabled() {
        return remoteConfig.getBoolean("is_pro_guide_style_enabled");
    }

    public boolean isInstallLoginEnabled() {
        return remoteConfig.getBoolean("is_install_login_enabled");
    }

    public boolean isQuestionnaireEnabled() {
        return remoteConfig.getBoolean("is_questionnaire_enabled");
    }

    public boolean isGhibliStyleEnabled() {
        return remoteConfig.getBoolean("is_ghibli_style_enabled");
    }

    public boolean isAllResourcesFree() {
        return remoteConfig.getBoolean("is_all_resources_free");
    }

    public boolean isWeekTrialDisabled() {
        return remoteConfig.getBoolean("is_week_trial_disabled");
    }

    public boolean isWeekProEnabled() {
        // Like the other getters keyed by AbTestConstant, the key name is defined in that class,
        // so changing it there changes which config key this reads.
        return remoteConfig.getBoolean(AbTestConstant.KEY_WEEK_SUBSCRIBE_TEST);
    }

    public boolean isWeakProIcon() {
        return remoteConfig.getBoolean("is_weak_pro_icon");
    }

    public boolean isVnThaiFree() {
        return remoteConfig.getBoolean(AbTestConstant.KEY_TH_VN_FREE_TRIAL_TEST_106);
    }

    public boolean isShareLimitEnabled() {
        return remoteConfig.getBoolean("is_share_limit_enabled");
    }

    public boolean isProUnlocked() {
        return remoteConfig.getBoolean("is_pro_unlocked");
    }

    public boolean isNewUserSubscribeEnabled() {
        return remoteConfig.getBoolean("is_new_user_subscribe_enabled");
    }

    public boolean isLoginOptional() {
        return remoteConfig.getBoolean("is_login_optional");
    }

    public boolean isAiToolEnabled() {
        // "is_ai_tool_enabled" and the "is_ai_tools_enabled" read by isAiToolsEnabled are two
        // separate keys.
        return remoteConfig.getBoolean("is_ai_tool_enabled");
    }

    public boolean isAiAvatarEnabled() {
        return remoteConfig.getBoolean("is_ai_avatar_enabled");
    }

    public boolean isAbTestGroupB() {
        return remoteConfig.getBoolean("is_ab_test_group_b");
    }

    public boolean shouldShowGuideLabelB() {
        // Labels A and B are read from separate keys, so nothing here stops both from being true.
        return remoteConfig.getBoolean("should_show_guide_label_b");
    }

    public boolean shouldShowGuideLabelA() {
        return remoteConfig.getBoolean("should_show_guide_label_a");
    }

    public boolean requiresPurchaseConfirmation() {
        return remoteConfig.getBoolean("requires_purchase_confirmation");
    }

    public boolean isWeekPlanEnabled() {
        return remoteConfig.getBoolean("is_week_plan_enabled");
    }

    public boolean isWallpaperToolEnabled() {
        return remoteConfig.getBoolean("is_wallpaper_tool_enabled");
    }

    public boolean isVideoTemplateEnabled() {
        return remoteConfig.getBoolean("is_video_template_enabled");
    }

    public boolean isTryProSkippedForNewUser() {
        return remoteConfig.getBoolean("is_try_pro_skipped_for_new_user");
    }

    public boolean isTrialPrivilegeTipEnabled() {
        return remoteConfig.getBoolean("is_trial_privilege_tip_enabled");
    }

    public boolean isToolOpenSubscribeEnabled() {
        return remoteConfig.getBoolean("is_tool_open_subscribe_enabled");
    }

    public boolean isSubscribeOnOpenEnabled() {
        return remoteConfig.getBoolean("is_subscribe_on_open_enabled");
    }

    public boolean isSubscribeManagerEnabled() {
        return remoteConfig.getBoolean(AbTestConstant.KEY_SUB_MANAGER_TEST_106);
    }

    public boolean isSubscribeFirst() {
        return remoteConfig.getBoolean("is_subscribe_first");
    }

    public boolean isSubscribeEnabled() {
        return remoteConfig.getBoolean("is_subscribe_enabled");
    }

    public boolean isSkipDisabled() {
        return remoteConfig.getBoolean("is_skip_disabled");
    }

    public boolean isShareWallpaperEnabled() {
        return remoteConfig.getBoolean("is_share_wallpaper_enabled");
    }

    public boolean isSaveToastEnabled() {
        return remoteConfig.getBoolean("is_save_toast_enabled");
    }

    public boolean isRemoteEnabled() {
        return remoteConfig.getBoolean("is_remote_enabled");
    }

    public boolean isPromoEnabled() {
        return remoteConfig.getBoolean("is_promo_enabled");
    }

    public boolean isProUser() {
        // Reads a configured flag only; nothing in this class ties it to the user's purchases.
        return remoteConfig.getBoolean("is_pro_user");
    }

    public boolean isProPrivilegeTipEnabled() {
        return remoteConfig.getBoolean("is_pro_privilege_tip_enabled");
    }

    public boolean isProPrivilegeEnabled() {
        return remoteConfig.getBoolean("is_pro_privilege_enabled");
    }

    public boolean isProMarkHidden() {
        return remoteConfig.getBoolean("is_pro_mark_hidden");
    }

    public boolean isOriginalYearEnabled() {
        return remoteConfig.getBoolean("is_original_year_enabled");
    }

    public boolean isOpenPaywallEnabled() {
        return remoteConfig.getBoolean("is_open_paywall_enabled");
    }

    public boolean isKeepTopPanel() {
        return remoteConfig.getBoolean("is_keep_top_panel");
    }

    public boolean isInteractGuideEnabled() {
        return remoteConfig.getBoolean("is_interact_guide_enabled");
    }

    public boolean isImg2VideoTemplateEnabled() {
        return remoteConfig.getBoolean("is_img2_video_template_enabled");
    }

    public boolean isGuideStrEnabled() {
        return remoteConfig.getBoolean("is_guide_str_enabled");
    }

    /**
     * The four isGather getters read independent keys, and nothing here keeps them mutually
     * exclusive.
     */
    public boolean isGatherA() {
        return remoteConfig.getBoolean("is_gather_a");
    }

    public boolean isGatherB() {
        return remoteConfig.getBoolean("is_gather_b");
    }

    public boolean isGatherC() {
        return remoteConfig.getBoolean("is_gather_c");
    }

    public boolean isGatherD() {
        return remoteConfig.getBoolean("is_gather_d");
    }

    public boolean isFullAdEnabled() {
        return remoteConfig.getBoolean("is_full_ad_enabled");
    }

    public boolean isFreeWatermarkEnabled() {
        return remoteConfig.getBoolean("is_free_watermark_enabled");
    }

    public boolean isFreeMarkEnabled() {
        return remoteConfig.getBoolean("is_free_mark_enabled");
    }

    public boolean isFeatureOrderKept() {
        return remoteConfig.getBoolean("is_feature_order_kept");
    }

    public boolean isFeatureEnabled() {
        return remoteConfig.getBoolean("is_feature_enabled");
    }

    public boolean isDiscountTestB() {
        return remoteConfig.getBoolean("is_discount_test_b");
    }

    public boolean isDesignOpenSubscribeEnabled() {
        return remoteConfig.getBoolean("is_design_open_subscribe_enabled");
    }

    public boolean isAndroidWeekEnabled() {
        return remoteConfig.getBoolean("is_android_week_enabled");
    }

    public boolean isAiToolsEnabled() {
        return remoteConfig.getBoolean("is_ai_tools_enabled");
    }

    public boolean isAiGuideEnabled() {
        return remoteConfig.getBoolean("is_ai_guide_enabled");
    }

    public boolean isAiFaceRedirect() {
        return remoteConfig.getBoolean(AbTestConstant.AI_FACE_REDIRECT_TEST);
    }

    public boolean isAiEditPaid() {
        return remoteConfig.getBoolean("is_ai_edit_paid");
    }

    public boolean isAbTestEnabled() {
        return remoteConfig.getBoolean("is_ab_test_enabled");
    }

    public boolean isAIToolsGuyTips() {
        return remoteConfig.getBoolean("is_ai_tools_guy_tips");
    }

    public boolean enableInputImageDenoise() {
        return remoteConfig.getBoolean("enable_input_image_denoise");
    }

    public boolean getEnableImageToVideoTemplate() {
        return remoteConfig.getBoolean("enable_image_to_video_template");
    }

    public boolean isProVisible() {
        return remoteConfig.getBoolean("is_pro_visible");
    }

    public boolean isDirectPurchaseEnabled() {
        return remoteConfig.getBoolean("is_direct_purchase_enabled");
    }

    public boolean isGuestPurchaseEnabled() {
        return remoteConfig.getBoolean("is_guest_purchase_enabled");
    }

    public boolean isQuickPurchaseEnabled() {
        return remoteConfig.getBoolean("is_quick_purchase_enabled");
    }

    public boolean isLoginPurchaseEnabled() {
        return remoteConfig.getBoolean("is_login_purchase_enabled");
    }

    public String getInstallGuideFeedTestValue() {
        return remoteConfig.getString(AbTestConstant.KEY_GUIDE_AB_TEST);
    }

    public String getTrialAbValue() {
        return remoteConfig.getString("trial_ab_value");
    }

    public String getAbTestValue() {
        return remoteConfig.getString("ab_test_value");
    }

    public String getPaymentAbTest() {
        return remoteConfig.getString("payment_ab_test");
    }

    public String getPopDialogAbTest() {
        return remoteConfig.getString("pop_dialog_ab_test");
    }

    public String getPopDialogFallbackAbTest() {
        return remoteConfig.getString("pop_dialog_fallback_ab_test");
    }

    public String getCountdownAbTest() {
        return remoteConfig.getString("countdown_ab_test");
    }

    public String getBannerAbTest() {
        return remoteConfig.getString("banner_ab_test");
    }

    public String getExchangeGroup() {
        return remoteConfig.getString(AbTestConstant.KEY_EDIT_EFFECT_FILTER_LOCATION);
    }

    public String getAb() {
        // Reads the key "ab", which is separate from the "ab_test_value" that getAbTestValue
        // reads.
        return remoteConfig.getString("ab");
    }

    /** The same config object that getRemoteConfig returns. */
    public FirebaseRemoteConfig getConfig() {
        return remoteConfig;
    }

    public void refreshConfig() {
        // Behaves exactly like fetchRemoteConfig, including the interval choice and activation on
        // success.
        fetchRemoteConfig();
    }
}
