/*
 * Collects the string names and variant values used for remotely configured experiments and ad
 * settings, plus one check that reads the remote configuration. Many fields come in groups: a key
 * that names a config entry, then the strings that entry may hold, such as _A and _B variants or a
 * default. isPangleAd shows how they are used: it fetches the entry for one key and compares it
 * with equals to one value string, so a value must match the remote text exactly, case included.
 */
package com.caldebex.fotorsdk.utils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;

public class AbTestConstant {

    /**
     * The numeric suffixes such as 102, 106 and 109 are only part of the names; no code here reads
     * or compares them.
     */
    public static final String KEY_GUIDE_LABEL_TEST = "Fotor_welcome_tag_key_android";
    public static final String KEY_GUIDE_LABEL_TEST_102 = "Fotor_welcome_interaction_key_android";
    public static final String KEY_AI_EXPAND_REPLACE_VIP_TEST = "Fotor_Payfunction_Key_android";
    public static final String KEY_PRO_PRIVILEGE_TEST_106 = "Fotor_pro_payment_show_key_android";
    public static final String KEY_PRO_PRIVILEGE_TEST_109 = "Fotor_trial_text_show_key_android";
    public static final String KEY_TH_VN_FREE_TRIAL_TEST_106 = "Fotor_region_no_free_key_android";
    public static final String KEY_SUB_MANAGER_TEST_106 = "Fotor_unsubscribe_key_android";
    public static final String KEY_CANCEL_SUBSCRIBE_IN_TRIAL_TEST = "Fotor_trial_pro_key_android";
    public static final String KEY_WEEK_SUBSCRIBE_TEST = "Fotor_pro_week_subscription_key_android";

    public static final String KEY_INSTALL_SUB_TOP_VIEW_TEST = "Fotor_Install_Rights_Key_android";

    public static final String KEY_GUIDE_AB_TEST = "fotor_android_install_guide";

    public static final String KEY_SUBSCRIBE_GENRAL = "android_sub_page_general";

    /**
     * Variant strings for the key just above: they repeat its text as a prefix but are separate
     * literals, not built from it.
     */
    public static final String KEY_SUBSCRIBE_GENRAL_A = "android_sub_page_general_type_A";

    public static final String KEY_SUBSCRIBE_GENRAL_B = "android_sub_page_general_type_B";

    public static final String KEY_POP_AD_TEST = "Fotor_edit_active_key_android";

    public static final String KEY_EDIT_EFFECT_FILTER_LOCATION = "Fotor_Exchange_Key_android";


    public static final String AI_FACE_REDIRECT_TEST = "Fotor_ai_cartoon_called_key_android";

    /**
     * Named to pair with KEY_AI_EXPAND_REPLACE_VIP_TEST and with the default string below.
     */
    public static final String VALUE_AI_EXPAND_REPLACE_VIP_TEST_A = "Payfunction_A";
    public static final String VALUE_AI_EXPAND_REPLACE_VIP_TEST_B = "Payfunction_B";

    /**
     * Holds the same text as VALUE_EDIT_EFFECT_FILTER_LOCATION_DEFAULT, so comparing a fetched
     * value against either constant gives the same result.
     */
    public static final String VALUE_AI_EXPAND_REPLACE_VIP_TEST_DEFAULT = "default";

    public static final String KEY_FOTOR_ART_EFFECTS_KEY_ANDROID = "Fotor_art_effects_key_android";

    public static final String KEY_FOTOR_SORUCE_AD_KEY_ANDROID = "Fotor_soruce_ad_key_android";
    /**
     * Same text as the constant above, so both names refer to one config entry.
     */
    public static final String FOTOR_SORUCE_AD_KEY_ANDROID = "Fotor_soruce_ad_key_android";

    public static final String KEY_FOTOR_INSTALL_DEEPLINK_S81_ANDROID = "fotor_install_deeplink_s81_android";

    /**
     * These variants end in lower-case _a and _b, unlike the _A and _B of several other groups, so
     * a comparison must keep the case to match.
     */
    public static final String FOTOR_ANDROID_COLLAGE_USER_PATH = "fotor_android_collage_user_path_s43";
    public static final String FOTOR_ANDROID_COLLAGE_USER_PATH_A = "fotor_android_collage_user_path_a";
    public static final String FOTOR_ANDROID_COLLAGE_USER_PATH_B = "fotor_android_collage_user_path_b";

    public static final String ANDROID_TRY_PRO_FEATURES_V1 = "Fotor_Try_pro_features_Key_android";

    public static final String ANDROID_LAUNCH_GUIDE = "fotor_android_sub_page_launch_s39";
    public static final String ANDROID_LAUNCH_GUIDE_TYPE_A = "fotor_android_sub_page_launch_s39_a";
    public static final String ANDROID_LAUNCH_GUIDE_V6 = "android_launch_guide_v6";
    public static final String ANDROID_LAUNCH_GUIDE_V6_TYPE_A = "android_launch_guide_v6_type_A";
    public static final String ANDROID_LAUNCH_GUIDE_V6_TYPE_B = "android_launch_guide_v6_type_B";
    public static final String ANDROID_LAUNCH_GUIDE_VIDEO_V1_TYPE_B = "Fotorlnstall_Guidevideo_Key_android";
    /**
     * The V3 names hold strings containing v2, and the V5 names hold strings about materials; a
     * match depends only on the string, so the name suffix has no effect.
     */
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V3 = "android_launch_guide_v2";
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V3_A = "android_launch_guide_v2_type_A";
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V3_B = "android_launch_guide_v2_type_B";
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V5 = "android_launch_guide_materials";
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V5_A = "android_launch_guide_materials_lottie";
    public static final String ANDROID_LAUNCH_SUB_GUIDE_V5_B = "android_launch_guide_materials_image";

    /**
     * The _A and _B values below carry the s42 text of PAYWALL_SUB_PAGE, not that of the editor
     * key.
     */
    public static final String PAYWALL_SUB_PAGE = "fotor_android_sub_page_paywall_s42";
    public static final String EDITOR_PAYWALL_SUB_PAGE = "fotor_android_edit_paywall_s43";
    public static final String PAYWALL_SUB_PAGE_A = "fotor_android_sub_page_paywall_s42_a";
    public static final String PAYWALL_SUB_PAGE_B = "fotor_android_sub_page_paywall_s42_b";

    public static final String ANDROID_SUB_CANCEL_DISCOUNT = "android_sub_cancel_discount";

    public static final String ANDROID_SUB_CANCEL_DISCOUNT_ON = "android_sub_cancel_discount_on";

    /**
     * These three fields are not final, so other code may reassign them at runtime, and every
     * later reader then sees the new string.
     */
    public static String KEY_SUBSCRIBE_TYPE = "android_sub_page_launch";

    public static String VALUE_SUBSCRIBE_TYPE_A = "android_sub_page_launch_type_A";
    public static String VALUE_SUBSCRIBE_TYPE_B = "android_sub_page_launch_type_B";

    /**
     * 安卓版保存页广告渠道配置
     */
    public static final String SAVE_PAGE_AD_ANDROID = "save_page_ad_android";
    /**
     * The two strings SAVE_PAGE_AD_ANDROID may hold; isPangleAd tests only for the second, so any
     * other value, including the first, counts as not matched.
     */
    public static final String ADMOB_ANDROID = "admob_android";
    public static final String PANGLE_ANDROID = "pangle_android";

    public static final String ANDROID_SAVE_IMAGE_AD_GAP = "android_save_image_ad_gap";
    public static final String ANDROID_HOMEPAGE_LAYOUT = "android_homepage_layout";
    public static final String ANDROID_HOMEPAGE_LAYOUT_A = "android_homepage_layout_a";
    public static final String ANDROID_HOMEPAGE_LAYOUT_B = "android_homepage_layout_b";
    /**
     * 60 * 1000 gives 60000; read as milliseconds this is one minute, and it is an int, unlike the
     * string values around it.
     */
    public static final int AD_GAP_60SEC = 60 * 1000;
    public static final String ANDROID_SAVE_IMAGE_AD_GAP_NONE = "android_save_image_ad_gap_none";
    public static final String ANDROID_SAVE_IMAGE_AD_GAP_60SEC = "android_save_image_ad_gap_60sec";

    /**
     * TEST_A and TEST_B drop the ad_ prefix of their neighbours, so they compare unequal to
     * VALUE_AD_TEST_A and VALUE_AD_TEST_B.
     */
    public static final String VALUE_AD_DEFAULT = "ad_default";
    public static final String VALUE_AD_TEST_A = "ad_test_a";
    public static final String TEST_A = "test_a";
    public static final String VALUE_AD_TEST_B = "ad_test_b";
    public static final String TEST_B = "test_b";
    public static final String VALUE_EDIT_EFFECT_FILTER_LOCATION_A = "Exchange_A";
    public static final String VALUE_EDIT_EFFECT_FILTER_LOCATION_B = "Exchange_B";
    public static final String VALUE_EDIT_EFFECT_FILTER_LOCATION_DEFAULT = "default";

    /**
     * Returns true only when the remote string for SAVE_PAGE_AD_ANDROID equals PANGLE_ANDROID
     * exactly. The entry is read twice, once for the debug log and once for the test, and equals
     * is called on the constant, so a null result gives false instead of throwing.
     */
    public static boolean isPangleAd(){
        LogUtils.d("是否加载pangle 广告,", RemoteConfigManager.getInstance().getRemoteConfig().getString(SAVE_PAGE_AD_ANDROID));
        return PANGLE_ANDROID.equals(RemoteConfigManager.getInstance().getRemoteConfig().getString(SAVE_PAGE_AD_ANDROID));
    }

}
