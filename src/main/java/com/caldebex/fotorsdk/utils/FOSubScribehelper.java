/*
 * Decides which subscription page to open and builds its Intent, and keeps static state that those
 * pages read (layout flags, the two top bitmaps, colors and Lottie data). genIntent sends users
 * with a non-empty group type to a discount activity, choosing variant A or B by remote config,
 * unless the discount is hidden or the product id contains "plus". Everyone else goes to
 * FOSubscribeTestCAct with an extra_type that depends on plan and pro status. handlerGoSubscribe
 * uses the remote config value "android_sub_page_general" to pick between genIntent's page and the
 * design store page, and goAiSubscribeActivity follows genIntent's rules with the AIGC extra
 * added. Each route records the position on the application's AnalyticsTracker and sets
 * Analytics.subscribePageName.
 */
package com.caldebex.fotorsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.UserGroupHelper;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.FotorApplication;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.fotorsdk.AnalyticsTracker;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FOSubScribehelper {
    private static final String ACTION_DESIGN_STORE = "com.caldebex.fotorsdk.store.v2.StoreDesignProActivity";
    public static final int TYPE_PRO_NO_FREE = 3;//未免费
    public static final int TYPE_PRO_PLUS = 4;
    public static final int TYPE_PRO_FREE = 2;  //已免费
    private static final String ACTION_DESIGN_STOREB = "com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct";
    private static final String ACTION_DISCOUNT_ACT = "com.caldebex.fotorsdk.store.v2.DisCountActivity";
    private static final String ACTION_DISCOUNT_ACT_TEST_B = "com.caldebex.fotorsdk.store.v2.DisCountActivityB";
    public static final String EXTRA_TYPE_AIGC = "extra_type_aigc";

    public static boolean isNotChangeInDesignPro = false;//设计pro是否参与位置交换
    public static boolean isOnlyHasDesignProUnDo = false;//是否只有设计pro and undo功能

    // 是否为头像业务
    public static boolean isAvatarBusinessType = false;
    @Nullable//设计Lottie动画数据
    public static MainRecommendData subscribePageLottieData=null;

    /**
     * Read by showComparison together with subscribeOriginTopBitmap; a null or recycled value in
     * either one turns the comparison off.
     */
    public static Bitmap subscribeTopBitmap = null;
    public static Bitmap subscribeOriginTopBitmap = null;
    public static String officialColor;
    public static String buttonColor;

    private static boolean discountTestB() {
        return RemoteConfigManager.getInstance().isDiscountTestB();
    }

    public static Intent genIntent(Context context, String productId, String position) {
        // Same as the four-argument form with isHideDiscount false, so the discount page is still
        // possible.
        return genIntent(context, productId, position, false);
    }

    public static Intent genIntent(Context context, String productId, String position, boolean isHideDiscount) {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.getRemoteConfig().getString("android_sub_page_general");
        FotorApplication fotorApplication = (FotorApplication) context.getApplicationContext();
        fotorApplication.getSubscribeStatus().isBackSubscribe();

        // Records the position before branching, so both the discount intent and the regular
        // intent carry it on the tracker.
        refreshPosition(position, context);
        //获取用户分组
        final String user_group_type = UserGroupHelper.getInstance().checkUserGroupType();
        // Example: group type "g1" with product id "designplus" makes goPlus true, so the discount
        // page is skipped and the plus page is built below with TYPE_PRO_PLUS.
        if (!isHideDiscount && !TextUtils.isEmpty(user_group_type) && !goPlus(productId)) {//go 低价订阅
            ComponentName CN = new ComponentName(context, ACTION_DISCOUNT_ACT);
            // Falls back to the A discount activity when the B test flag is off.
            ComponentName CNB = discountTestB() ? new ComponentName(context, ACTION_DISCOUNT_ACT_TEST_B) : CN;
            Intent intent = new Intent();
            // The same group type is put under two keys, "discount_value_local_user_groupId" and
            // "discount_value_user_groupId".
            intent.putExtra("discount_value_local_user_groupId", user_group_type);
            intent.putExtra("value_discount_position", position);
            intent.putExtra("discount_is_festival", UserGroupHelper.getInstance().isFestival());
            intent.putExtra("discount_value_user_groupId", user_group_type);
            intent.setComponent(CNB);
            // 不需要相关数据，发个请求即可
            UserGroupHelper.getInstance().getAllGroupData();
            return intent;
        }

        // The group data request is also sent on the regular path, not only on the discount path.
        UserGroupHelper.getInstance().getAllGroupData();
        ComponentName CN = new ComponentName(context, ACTION_DESIGN_STOREB);
        Intent intent = new Intent();
        intent.setComponent(CN);
        Analytics.subscribePageName = "general_page_3";

        // This is an exact match, while goPlus matches a substring. An id like "pro_plus_x"
        // therefore skips the discount page but still falls through to the pro or no-free branch
        // here.
        if (TextUtils.equals(productId, "designplus")
            || TextUtils.equals(productId, "plus")) {
            intent.putExtra("extra_type", TYPE_PRO_PLUS);

        } else if (SubscribeManager.getInstance().isProUser() && !isAvatarBusinessPage(context)) {
            intent.putExtra("extra_type", TYPE_PRO_FREE);
        } else {
            intent.putExtra("extra_type", TYPE_PRO_NO_FREE);
        }
        Analytics.logEvent("pro_sub_page_show", "show", Analytics.subscribePageName);


        // The source is set only for a non-empty position; otherwise the tracker keeps its
        // previous source.
        if (!TextUtils.isEmpty(position)) {
            ((FotorApplication) context.getApplicationContext()).getAnalyticsTracker().setSource(position);
        }
        // Only this regular-page intent gets ACTION_VIEW; the discount intent carries no action.
        intent.setAction(Intent.ACTION_VIEW);
        return intent;
    }

    private static boolean goPlus(String productId) {
        // A null id counts as not plus.
        return productId != null && productId.contains("plus");
    }

    public static boolean isAvatarBusinessPage(Context context) {
        AnalyticsTracker tracker = ((FotorApplication) context.getApplicationContext()).getAnalyticsTracker();
        LogUtils.d("isAvatarBusinessPage() called with: context = [" + context + "]" + " isAvatarBusinessType=" + isAvatarBusinessType);
        // Both the tracker's "ai_avatars" business type and the static isAvatarBusinessType flag
        // are required; isAvatarTypePage below checks the business type alone.
        return TextUtils.equals(tracker.getBusinessType(),"ai_avatars") && isAvatarBusinessType;
    }
    public static boolean isAvatarTypePage(Context context) {
        AnalyticsTracker tracker = ((FotorApplication) context.getApplicationContext()).getAnalyticsTracker();
        return TextUtils.equals(tracker.getBusinessType(),"ai_avatars");
    }

    /**
     * 刷新订阅页来源
     */
    private static void refreshPosition(String position, Context context) {
        // A null or empty position leaves the tracker's previous position unchanged.
        if (TextUtils.isEmpty(position)) {
            return;
        }
        FotorApplication fotorApplication = (FotorApplication) context.getApplicationContext();
        AnalyticsTracker tracker = fotorApplication.getAnalyticsTracker();
        tracker.setPosition(position);
    }

    /**
     * Parallel to featureImgResourceIds: entries at the same index form one feature, and both
     * lists hold eleven entries.
     */
    private static List featureTitleResources = Arrays.asList(
            R.string.fotor_guide_c_feature_1,//扩图
            R.string.main_item_ai_tools,
            R.string.fotor_feature_magic_remove,//魔术去除
            R.string.fotor_guide_c_feature_2,//背景
            R.string.fotor_guide_c_feature_3,//抠图
            R.string.fotor_guide_c_feature_4,//美化
            R.string.fotor_feature_colorize,//AI着色
            R.string.fotor_guide_c_feature_5,//魔法橡皮擦
            R.string.fotor_guide_c_feature_6,//erase
            R.string.fotor_guide_c_feature_7,//背景模糊
            R.string.fotor_guide_c_feature_10

    );
    private static List featureImgResourceIds = Arrays.asList(
            R.drawable.fotor_guide_c_feature_1,
            R.drawable.pic_subscribe_aitools,
            R.drawable.pic_subscribe_magic_remove,
            R.drawable.fotor_guide_c_feature_2,
            R.drawable.pic_subscribe_bg_remover,
            R.drawable.pic_subscribe_beauty,
            R.drawable.pic_subscribe_colorize,
            R.drawable.fotor_guide_c_feature_5,
            R.drawable.fotor_guide_c_feature_6,
            R.drawable.fotor_guide_c_feature_7,
            R.drawable.fotor_guide_c_feature_10

    );

    public static List<GuideSubscribeFeature> getFeaturesList(Context context) {
        List<GuideSubscribeFeature> features = new ArrayList<>();
        // The loop runs over the title list, so the image list must be at least as long, or get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < featureTitleResources.size(); i++) {
            GuideSubscribeFeature feature = new GuideSubscribeFeature(
                    context.getString((Integer) featureTitleResources.get(i)),
                    (Integer) featureImgResourceIds.get(i));
            features.add(feature);
        }
        return features;
    }

    /**
     * 跳转订阅页
     */
    public static void handlerGoSubscribe(Context context, String source, boolean isCanShowFreeTrial, String position) {
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        String subscribeColumn = remoteConfig.getRemoteConfig().getString("android_sub_page_general");
        refreshPosition(position, context);
        // An empty value or "android_sub_page_general_type_B" goes through genIntent with the
        // source as its product id, and isCanShowFreeTrial is ignored on that path. Any other
        // value opens the design store page below.
        if (TextUtils.isEmpty(subscribeColumn) || TextUtils.equals(subscribeColumn, "android_sub_page_general_type_B")) {//B图
            Analytics.subscribePageName = "general_page_3";

            context.startActivity(genIntent(context, source, position));
            return;
        }


        ComponentName CN = new ComponentName(context, ACTION_DESIGN_STORE);
        Intent intent = new Intent();
        intent.setComponent(CN);
        intent.setAction(Intent.ACTION_VIEW);
        // The trial extra is added only when true.
        if (isCanShowFreeTrial) {
            intent.putExtra("extra_show_trial", isCanShowFreeTrial);
        }
        Analytics.subscribePageName = "general_page_1";

        Analytics.logEvent("pro_sub_page_show", "show", "general_page_1");
        context.startActivity(intent);
    }

    public static boolean showComparison() {
        // When both layout flags are set, this returns false regardless of the bitmaps.
        if (isOnlyHasDesignProUnDo && isNotChangeInDesignPro) {
            return false;
        }
        // True only when both bitmaps are present and not recycled and their width-to-height
        // ratios differ by at most 0.01. For example, 1080x720 gives 1.5 and 540x361 gives about
        // 1.4958; the difference of about 0.0042 passes.
        return (subscribeOriginTopBitmap != null && !subscribeOriginTopBitmap.isRecycled()
                && subscribeTopBitmap != null && !subscribeTopBitmap.isRecycled()
                && (Math.abs(subscribeTopBitmap.getWidth() * 1.0f / subscribeTopBitmap.getHeight() - (subscribeOriginTopBitmap.getWidth() * 1.0f / subscribeOriginTopBitmap.getHeight())) <= 0.01));

    }
    public static void goAiSubscribeActivity(Context context,String position){

        FOSubScribehelper.refreshPosition(position, context);


        //获取用户分组
        final String user_group_type = UserGroupHelper.getInstance().checkUserGroupType();
        // genIntent gets an empty product id, so goPlus is false and the discount is not hidden; a
        // user with a group type therefore lands on the discount page, marked with
        // EXTRA_TYPE_AIGC.
        if (!TextUtils.isEmpty(user_group_type)) {//go 低价订阅
            Intent intent = FOSubScribehelper.genIntent(context,"",position);
            intent.putExtra(EXTRA_TYPE_AIGC, true);
            context.startActivity(intent);
            return;
        }

        ComponentName CN = new ComponentName(context, ACTION_DESIGN_STOREB);
        Intent intent = new Intent();
        intent.setComponent(CN);
        Analytics.subscribePageName = "general_page_3";
        intent.putExtra(EXTRA_TYPE_AIGC,true);
        // Unlike genIntent, there is no avatar-page check and no plus type here: pro users always
        // get TYPE_PRO_FREE.
        if (SubscribeManager.getInstance().isProUser()){
            intent.putExtra("extra_type", TYPE_PRO_FREE);
        }else {
            intent.putExtra("extra_type", TYPE_PRO_NO_FREE);
        }
        Analytics.logEvent("pro_sub_page_show", "show", Analytics.subscribePageName);
        if (!TextUtils.isEmpty(position)) {
            ((FotorApplication) context.getApplicationContext()).getAnalyticsTracker().setSource(position);
        }
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }


}
