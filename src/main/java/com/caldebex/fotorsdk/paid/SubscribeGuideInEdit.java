/*
 * Builds and drives a subscription guide bar shown inside editing screens. The constructor
 * inflates the bar and sets its texts from whether a free trial can be offered. It also registers
 * the object with EventBus and SubscribeManager, and release must be called to undo both.
 * showGuide stores a pending feature, location and type, shows the bar once SubscribeManager is
 * initialized, and reports a show event. refreshGuide hides the bar, reports a close when values
 * were pending, and clears them. A tap on the bar opens the store with a source chosen from the
 * feature location and reports a click event. A tap on the help link opens a help dialog.
 */
package com.caldebex.fotorsdk.paid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.aigc.pay.manger.constants.ErrorMessages;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.event.EventMarkerT;
import com.caldebex.fotorsdk.jump.StoreNavigator;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeHelpDialog;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.UIUtils;
import com.tradplus.ads.FeatureEventTracker;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SubscribeGuideInEdit implements View.OnClickListener, SubscribeManager.UiProvider {

    /**
     * These names are compared with featureLocation: by exact name() in onGuideClick, and ignoring
     * case in getClickEvent and getShowEvent. GUIDE_ADJUST, GUIDE_ENHANCE, GUIDE_SCENE,
     * GUIDE_RESOUCE and GUIDE_AI_AVATAR have no store source of their own, so the store receives
     * the location string itself.
     */
    public enum FeatureLocationType {
        GUIDE_ALBUM_EDIT, GUIDE_ALBUM_COLLAGE,
        GUIDE_SAVE_EDIT, GUIDE_SAVE_COLLAGE,
        GUIDE_ADJUST, GUIDE_ENHANCE, GUIDE_SCENE, GUIDE_RESOUCE,
        GUIDE_ALBUM_SEGMENT, GUIDE_ALBUM_STITCHING,
        GUIDE_AI_AVATAR,
    }

    private static final String TAG = "SubscribeGuideInEdit";

    /**
     * Holds the feature name stored by the last updateFeature that re-showed the bar. It starts
     * empty, and the constructor leaves the bar hidden, so the first updateFeature call always
     * re-shows it.
     */
    String lastFeature = "";

    /**
     * Passed unchanged to StoreNavigator; the shorter constructors supply "-1".
     */
    private final String storeType;
    private final SubscribeHelpDialog helpDialog;
    private View guideView; //引导栏
    private TextView joinButton;
    /**
     * Values given to showGuide and reported by refreshGuide as a close. The constructor's
     * refreshGuide call leaves all three as empty strings.
     */
    private String pendingFeature;
    private String pendingType;
    private String pendingLocation;
    private String featureName;
    private String featureLocation;
    /**
     * Set by updateResource and used only in the item text of the resource click and show events.
     */
    private long resourceId;
    private String resourceName;
    private View.OnClickListener clickListener;
    private final boolean insertAds;

    private final FotorProgressDialog progressDialog;

    TextView titleView;
    TextView headTextView;

    /**
     * Delegates with storeType "-1" and no ad-removal offer.
     */
    public SubscribeGuideInEdit(Context context, boolean hasHelpDialog, String featureName, String featureLocation) {
        this(context, hasHelpDialog, featureName, featureLocation, "-1", false);
    }

    public SubscribeGuideInEdit(Context context, boolean hasHelpDialog, String featureName, String featureLocation, boolean is_guide_insert_ads) {
        this(context, hasHelpDialog, featureName, featureLocation, "-1", is_guide_insert_ads);
    }

    public SubscribeGuideInEdit(Context context, boolean hasHelpDialog, String featureName, String featureLocation, String storeType, boolean is_guide_insert_ads) {
        LogUtils.d(TAG, "SubscribeGuideInEdit() called with: context = [" + context + "], needProblem = [" + hasHelpDialog + "], feature = [" + featureName + "], featureLocation = [" + featureLocation + "], storeType = [" + storeType + "], showInsertAd = [" + is_guide_insert_ads + "]");
        // Inflated without a parent, so the root's layout attributes are not applied until the
        // caller attaches the view.
        guideView = LayoutInflater.from(context).inflate(R.layout.subscribe_guid_in_edit, null, false);
        TextView menberView = guideView.findViewById(R.id.subscribe_guide_edit_problem);
        titleView = guideView.findViewById(R.id.subscribe_guide_edit_title);
        headTextView = guideView.findViewById(R.id.tv_head);
        joinButton = guideView.findViewById(R.id.join_text);
        // The bar and the help link share one listener; onClick tells them apart by comparing the
        // view with guideView.
        guideView.setOnClickListener(this);
        menberView.setOnClickListener(this);

        menberView.getPaint().setUnderlineText(true);
        menberView.setVisibility(hasHelpDialog ? View.VISIBLE : View.GONE);
        // Registration lets freeTimeOutEvent receive EventMarkerT posts; release unregisters.
        EventBus.getDefault().register(this);

        // In ad-removal mode the title is fixed, and the canShowFreeTrial result is not used.
        if (is_guide_insert_ads) {
            SubscribeManager.getInstance().canShowFreeTrial();
            titleView.setText(R.string.saved_fotor_pro_free_ad_des);
        } else {
            titleView.setText(SubscribeManager.getInstance().canShowFreeTrial() ? R.string.saved_fotor_pro_free_des : R.string.saved_fotor_pro_des);
        }
        headTextView.setText(SubscribeManager.getInstance().canShowFreeTrial() ? R.string.saved_fotor_pro_free_title : R.string.saved_fotor_pro_title);
        joinButton.setText(SubscribeManager.getInstance().canShowFreeTrial() ? R.string.saved_fotor_pro_free_button : R.string.saved_fotor_pro_button);
        // Lets the button text shrink from 14 down to 8 in steps of 1; unit 1 is
        // TypedValue.COMPLEX_UNIT_DIP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(joinButton,8, 14,1, 1);


        helpDialog = new SubscribeHelpDialog();
        progressDialog = new FotorProgressDialog(context);
        // Without help the dialog is still created but gets no arguments; the link is GONE, so it
        // cannot be tapped.
        if (hasHelpDialog) {
            Bundle helpBundle = new Bundle();
            helpBundle.putString("key_type", "TYPE_EDIT");
            helpBundle.putString("key_location", featureName);
            helpDialog.setArguments(helpBundle);
        }

        // Both listeners are static method references, so they act only through SubscribeManager
        // and never touch this bar's fields.
        helpDialog.setMemberClickListener(SubscribeGuideInEdit::onSubscribeClick);

        helpDialog.setIapClickListener(SubscribeGuideInEdit::onTrialClick);


        // Registers this object as a SubscribeManager UiProvider, implemented by the overrides
        // below; release removes it.
        SubscribeManager.getInstance().addUiProvider(this);

        // Runs before the fields below are assigned. With nothing pending it only hides the bar
        // and empties the pending values.
        refreshGuide();

        this.featureName = featureName;
        this.featureLocation = featureLocation;
        this.storeType = storeType;
        this.insertAds = is_guide_insert_ads;

    }


    /**
     * Static, so it can serve as the help dialog's member-click listener; the view argument is not
     * used.
     */
    public static void onSubscribeClick(View view) {
        requestSubscribe(view);
    }

    /**
     * Passes true to refreshAndShowState; the view argument is ignored.
     */
    private static void requestTrial(View view) {
        SubscribeManager.getInstance().refreshAndShowState(true);
    }

    public static void onTrialClick(View view) {
        requestTrial(view);
    }

    private static void requestSubscribe(View view) {

        SubscribeManager.getInstance().startInAppFlow();

    }

    /**
     * Empties all three pending values, so refreshGuide reports no further close until showGuide
     * sets them again.
     */
    private void resetParams() {
        setPendingFeature("");
        setPendingType("");
        setPendingLocation("");
    }

    private String keepFeature (String feature) {
        return feature;
    }

    /**
     * Folds five adjust sub-tools into "adjust", matching case exactly: "HSL" maps but "hsl" does
     * not. updateFeature upper-cases "hsl", so names it stores match here.
     */
    private String mapFeatureName(String feature) {
        String name = feature;
        if (TextUtils.equals(name, "clarity") || TextUtils.equals(name, "dehaze")
                || TextUtils.equals(name, "denoise") || TextUtils.equals(name, "HSL")
                || TextUtils.equals(name, "filmgrain")) {
            name = "adjust";
        }
        return name;
    }

    private void resetGuideState() {
    }

    /**
     * Opens the store in subscribe mode with a source picked from featureLocation, then reports
     * the click. Example: GUIDE_ALBUM_STITCHING with a free trial available opens with
     * "pro_trial_guide_stitching_album", and without one with "pro_guide_stitching_album".
     */
    private void onGuideClick(View view) {

        // The event name is worked out first; it is empty for locations getClickEvent does not
        // map, and an empty name skips the report below.
        final String event = getClickEvent(featureLocation);
        xa2 application = (xa2) ToastUtils2.context.getApplicationContext();
        application.p();

        // Exact enum names are required here, while getClickEvent ignores case. A lower-case
        // "guide_album_edit" still yields the album click event, but the store receives the raw
        // location string as its source.
        if (FeatureLocationType.GUIDE_ALBUM_EDIT.name().equals(featureLocation) || FeatureLocationType.GUIDE_ALBUM_COLLAGE.name().equals(featureLocation)) {
            StoreNavigator.openStoreWithSubscribe(view.getContext(), storeType, true, "album");
        } else if (FeatureLocationType.GUIDE_SAVE_EDIT.name().equals(featureLocation) || FeatureLocationType.GUIDE_SAVE_COLLAGE.name().equals(featureLocation)) {
            StoreNavigator.openStoreWithSubscribe(view.getContext(), storeType, true, "save");
        } else {
            if (FeatureLocationType.GUIDE_ALBUM_SEGMENT.name().equals(featureLocation)){
                StoreNavigator.openStoreWithSubscribe(view.getContext(), storeType, true, "album");
            }else if (FeatureLocationType.GUIDE_ALBUM_STITCHING.name().equals(featureLocation)){
                String from = "pro_guide_stitching_album";
                if (SubscribeManager.getInstance().canShowFreeTrial()){
                    from = "pro_trial_guide_stitching_album";
                }
                StoreNavigator.openStoreWithSubscribe(view.getContext(), storeType, true, from);
            }else {
                StoreNavigator.openStoreWithSubscribe(view.getContext(), storeType, true, featureLocation);
            }
        }

        // -----------打点
        if (!TextUtils.isEmpty(event)) {
            // Resource clicks report featureName_resourceId, plus _resourceName when one is set.
            // Other events report "trial_" or "general_" before featureName, depending on the
            // current free-trial state. Example: feature "HSL" with no trial gives "general_HSL".
            String feature = featureName;
           AnalyticsHub.reportSingle( event, "item", event.equals("pro_guide_resource_click") ?
                    (TextUtils.isEmpty(resourceName) ?
                            featureName + "_" + resourceId :
                            featureName + "_" + resourceId + "_" + resourceName)
                    : (SubscribeManager.getInstance().canShowFreeTrial() ? "trial":"general") + "_" + feature);
        }

    }

    /**
     * Called by showGuide when its location or feature is empty. It uses the stored
     * featureLocation and featureName fields, not showGuide's arguments.
     */
    private void trackShow() {

        final String event = getShowEvent(featureLocation);

        if (!TextUtils.isEmpty(event)) {
            String feature = featureName;
            // The resource form of the item is chosen only when the event equals
            // "pro_guide_resource_show". For GUIDE_RESOUCE, getShowEvent returns
            // ErrorMessages.resourceShowEvent.
            AnalyticsHub.reportSingle(event, "item", event.equals("pro_guide_resource_show") ?
                    (TextUtils.isEmpty(resourceName) ?
                            featureName + "_" + resourceId :
                            featureName + "_" + resourceId + "_" + resourceName)
                    : (
                            SubscribeManager.getInstance().canShowFreeTrial() ? "trial":"general") + "_" + feature);
        }
    }

    /**
     * Undoes both registrations made in the constructor. After it, only getGuideView,
     * isGuideVisible and showToast handle the null view; the other view methods assume the view is
     * still set.
     */
    public void release() {
        SubscribeManager.getInstance().removeUiProvider(this);
        EventBus.getDefault().unregister(this);
        guideView = null;
    }

    /**
     * Closes the dialog opened by showSubscribeLoading.
     */
    @Override
    public void dismissLoading() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }


    /**
     * Maps a location to its click event name, ignoring case. The two album locations share one
     * event, as do the two save locations. Segment, stitching, avatar, unknown and null locations
     * give an empty string.
     */
    public String getClickEvent(String featureLocation) {
        String event;
        if (FeatureLocationType.GUIDE_ALBUM_EDIT.toString().equalsIgnoreCase(featureLocation) ||
                FeatureLocationType.GUIDE_ALBUM_COLLAGE.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_album_click";
        } else if (FeatureLocationType.GUIDE_SAVE_EDIT.toString().equalsIgnoreCase(featureLocation) ||
                FeatureLocationType.GUIDE_SAVE_COLLAGE.toString().equalsIgnoreCase(featureLocation)) {
            event = "pro_guide_save_click";
        } else if (FeatureLocationType.GUIDE_ADJUST.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_adjust_click";
        } else if (FeatureLocationType.GUIDE_ENHANCE.toString().equalsIgnoreCase(featureLocation)) {
            // GUIDE_ENHANCE reports under the edit event name.
            event = "pro_guide_edit_click";
        } else if (FeatureLocationType.GUIDE_SCENE.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_scene_click";
        } else if (FeatureLocationType.GUIDE_RESOUCE.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_resource_click";
        } else {
            event = "";
        }
        return event;
    }

    @Subscriber
    public void freeTimeOutEvent(EventMarkerT markerT) {
        if (SubscribeManager.getInstance().canShowFreeTrial()){
            joinButton.setText(R.string.subscribe_guide_edit_button);
        }else{
            joinButton.setText(R.string.saved_fotor_pro_button);
        }
        headTextView.setText(SubscribeManager.getInstance().canShowFreeTrial() ? R.string.saved_fotor_pro_free_title : R.string.saved_fotor_pro_title);
    }
    /**
     * Uses the same mapping as getClickEvent with show names, except that GUIDE_RESOUCE takes its
     * name from ErrorMessages.resourceShowEvent.
     */
    public String getShowEvent(String featureLocation) {
        String event;
        if (FeatureLocationType.GUIDE_ALBUM_EDIT.toString().equalsIgnoreCase(featureLocation) ||
                FeatureLocationType.GUIDE_ALBUM_COLLAGE.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_album_show";
        } else if (FeatureLocationType.GUIDE_SAVE_EDIT.toString().equalsIgnoreCase(featureLocation) ||
                FeatureLocationType.GUIDE_SAVE_COLLAGE.toString().equalsIgnoreCase(featureLocation)) {
            event = "pro_guide_save_show";
        } else if (FeatureLocationType.GUIDE_ADJUST.toString().equalsIgnoreCase(featureLocation)) {
            event = "pro_guide_adjust_show";
        } else if (FeatureLocationType.GUIDE_ENHANCE.toString().equalsIgnoreCase(featureLocation)) {
            event = "pro_guide_edit_show";
        } else if (FeatureLocationType.GUIDE_SCENE.toString().equalsIgnoreCase(featureLocation)) {
            event =  "pro_guide_scene_show";
        } else if (FeatureLocationType.GUIDE_RESOUCE.toString().equalsIgnoreCase(featureLocation)) {
            event =  ErrorMessages.resourceShowEvent;
        } else {
            event = "";
        }
        return event;
    }

    /**
     * 获取引导栏
     */
    public View getGuideView() {
        // Null after release.
        return guideView;
    }

    /**
     * 隐藏引导栏并清空待上报参数
     */
    public void refreshGuide() {
        // Pending values are reported as a close, and restoring is cleared, only if the bar was
        // visible with both a location and a feature pending.
        if (isGuideVisible() && !TextUtils.isEmpty(pendingLocation) && !TextUtils.isEmpty(pendingFeature)) {
            FeatureEventTracker.trackProGuideClose(pendingLocation, pendingType, pendingFeature, this);
            SubscribeManager.getInstance().setRestoring(false);
        }

        // Hides the bar even when nothing was pending. resetParams then empties the pending
        // values, so a second call reports nothing.
        guideView.setVisibility(View.GONE);
        resetParams();

    }

    /**
     * 引导栏是否可用显示
     */
    public boolean isGuideVisible() {
        // Returns false after release instead of throwing.
        return guideView != null && guideView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {

        // Any view other than guideView is treated as the help link.
        if (v == guideView) {
            // The external listener runs first, then the banner click is recorded, then the store
            // opens.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            UIUtils.INSTANCE.subscribeBannerClick();
            onGuideClick(v);
        } else {//帮助
            Context context = getGuideView().getContext();

            // The help dialog needs a FragmentActivity context; with any other context the tap
            // does nothing.
            if (context instanceof FragmentActivity) {
                // Skips the tap when the dialog is already visible, so it is not shown twice.
                if (!helpDialog.isVisible()){
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                    helpDialog.show(fm, "SubscribeGuideInEdit_helpDialog");

                    String mappedName = mapFeatureName(featureName);

                    String feature = keepFeature(featureName);
                    // Adjust sub-tools report "adjust_" plus the original name; for example
                    // "dehaze" gives "adjust_dehaze". Any other feature reports its name alone.
                    String featureParam = TextUtils.equals("adjust", mappedName) ? mappedName + "_" + feature : mappedName;

                    AnalyticsHub.reportSingle("pro_guide_help_show", "item", featureParam);
                }
            }
        }

    }

    /** Runs first when the bar is tapped, before it opens the subscribe page. */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** True when the bar was built to offer removing ads (is_guide_insert_ads). */
    public boolean isInsertAds() {
        return insertAds;
    }

    /**
     * The setters only store values; nothing is shown or reported until showGuide or refreshGuide
     * runs.
     */
    public void setPendingFeature(String pendingFeature) {
        this.pendingFeature = pendingFeature;
    }

    public void setPendingType(String pendingType) {
        this.pendingType = pendingType;
    }

    public void setPendingLocation(String pendingLocation) {
        this.pendingLocation = pendingLocation;
    }

    @Override
    public void showSubscribeLoading(int responseCode, boolean isCancelable) {

        // Showing a dialog on a finishing or destroyed activity can fail, so the call returns
        // early there. A context that is not an activity still goes on to show it. responseCode
        // and isCancelable are ignored.
        if (guideView.getContext() instanceof Activity && (((Activity) guideView.getContext()).isDestroyed() || ((Activity) guideView.getContext()).isFinishing())){
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    @Override
    public void showToast(String message) {

        // Passes the message to SubscribeManager.showErrorDialog with the application context, and
        // does nothing after release.
        if (getGuideView() != null) {
            Context context = getGuideView().getContext();
            SubscribeManager.getInstance().showErrorDialog(context.getApplicationContext(), message);
        }



    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Replaces the title the constructor chose from the free-trial state.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the bar with empty pending values. showGuide then reports through trackShow, and a
     * later refreshGuide reports no close.
     */
    public void clearGuide() {
        showGuide("", "", "");
    }

    public void updateFeature(String featureName) {
        // Skips the call when the same name, in any case, is already shown with the bar visible;
        // otherwise it stores the name and shows the bar again. Example: with lastFeature "HSL"
        // and the bar visible, updateFeature("hsl") is skipped. With the bar hidden, "hsl" becomes
        // "HSL" and the bar is shown.
        if (!(featureName != null && featureName.equalsIgnoreCase(lastFeature) && isGuideVisible())) {
            if (TextUtils.equals(featureName, "hsl") && featureName != null) {
                featureName = featureName.toUpperCase();
            }
            this.featureName = featureName;
            clearGuide();
            // lastFeature is updated even when clearGuide left the bar hidden because
            // SubscribeManager is not initialized.
            lastFeature = this.featureName;
        }
    }

    public void showGuide(String featureName, String featureLocation, String type) {
        // The pending values are stored before the initialization check, so they are kept even
        // when the bar is not shown.
        setPendingType(type);
        setPendingLocation(featureLocation);
        setPendingFeature(featureName);
        // Before SubscribeManager is initialized, the bar keeps its current visibility and nothing
        // is reported.
        if (!SubscribeManager.getInstance().isInitialized()) {
            //订阅信息未拉取到,不予展示
            return;
        }

        guideView.setVisibility(View.VISIBLE);


        if (SubscribeManager.getInstance().canShowFreeTrial()) {
            joinButton.setText(R.string.subscribe_guide_edit_button);
        } else {
            joinButton.setText(R.string.saved_fotor_pro_button);
        }

        //打点记录引导栏展示
        if (!TextUtils.isEmpty(featureLocation) && !TextUtils.isEmpty(featureName)) {
            // The type argument reaches only this tracker, never trackShow.
            FeatureEventTracker.trackProGuideShow(featureLocation, type, featureName, this);
        } else {
            trackShow();
        }
    }

    /**
     * Ignored before initialization. Otherwise it records the resource for event text. If
     * isProductAvailable is true for the id, the bar is shown with nothing pending; if false, the
     * bar is hidden.
     */
    public void updateResource(long resourceId, String resourceName){
        // 未初始化
        if (!SubscribeManager.getInstance().isInitialized()){
            return;
        }
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        if(SubscribeManager.getInstance().isProductAvailable(resourceId)){
            clearGuide();
            resetGuideState();
        } else {
            refreshGuide();
        }
    }
}
