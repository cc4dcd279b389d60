/*
 * Runs the app's home screen: it builds the toolbar, the tool grid, the side drawer and a
 * background banner, and sends incoming links, push extras, launcher shortcuts, shared images and
 * copied links on to other screens. onCreate sets up the window and views, then handles the launch
 * intent, but only on a fresh start. setup then registers the subscription and session listeners
 * and defers the update check and intent handling behind the protocol gate. Several fields are
 * shared across these paths: intentHandled, pendingDesignUri, proStatus and homeBanner. Each
 * subscription change or resume runs through updateProMark, which compares the old and new tier
 * and refreshes the pro badge and trial layout.
 */
package com.caldebex.fotor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.ad.FotorAdManager;
import com.caldebex.fotor.ad.HomeAdDialog;
import com.caldebex.fotor.api.pojo.HomeBannerResp;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.collection.CollectionActivity;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.main.FlashImageView2;
import com.caldebex.fotor.main.LabelItem;
import com.caldebex.fotor.main.MainAdapter;
import com.caldebex.fotor.main.MainItem;
import com.caldebex.fotor.main.MainItemDecoration;
import com.caldebex.fotor.main.ToggleItem;
import com.caldebex.fotor.main.ToolsParentHolder;
import com.caldebex.fotor.main.WelcomeViewHolder;
import com.caldebex.fotor.message.PersonalMsgEntranceActivity;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.message.entities.MsgRedEntity;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotor.settings.SettingActivity;
import com.caldebex.fotor.settings.update.Utils.UpdateChecker;
import com.caldebex.fotor.settings.update.Utils.UpdateDialog;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.fotor.trail.TrialHelper;
import com.caldebex.fotor.trail.TrialRecommendActivity;
import com.caldebex.fotor.utils.ChinaProtocolGate;
import com.caldebex.fotor.utils.DensityUtils;
import com.caldebex.fotor.utils.RecipeJumpUtils;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.ad.AdManager;
import com.caldebex.fotorsdk.collage.FotorCollageActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeInputCodeDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.ScanQrActivity;
import com.caldebex.fotorsdk.engine.EngineTracker;
import com.caldebex.fotorsdk.event.DownloadEvent;
import com.caldebex.fotorsdk.event.IntentEvent;
import com.caldebex.fotorsdk.event.ResetEvent;
import com.caldebex.fotorsdk.event.SignOutEvent;
import com.caldebex.fotorsdk.imagepicker.pref.PickerPreferences;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.jump.StoreJumpUtils;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.SubscribeShowHideManager;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.store.v2.StoreDesignProActivity;
import com.caldebex.fotorsdk.store.v2.StoreManager;
import com.caldebex.fotorsdk.store.v2.SubscribeTestBAct;
import com.caldebex.fotorsdk.utils.AbTestConstant;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements
        ToolsParentHolder.ToolsCallback, WelcomeViewHolder.BannerClickListener, SubscribeManager.StateChangeListener,
        View.OnClickListener, LeftDrawerFragment.DrawerCallback, UpdateChecker.UpdateCheckListener {
    private static final String TAG_HOME_AD_DIALOG = "homeAdDialog";
    /**
     * Passed to the login-for-result call in openRnActivity; when this code comes back with
     * RESULT_OK, onActivityResult calls openRnActivity again.
     */
    private static final int RC_REACT_NATIVE = 8765;
    /**
     * Used with jumpForResult for design links; when it comes back with RESULT_OK,
     * onActivityResult jumps to pendingDesignUri and then clears it.
     */
    private static final int RC_DESIGN_RESOURCE = 8766;
    /**
     * Keys read by imagePickEvent; the three after this one are read only when this boolean extra
     * is true.
     */
    private static final String INTENT_EXTRA_HAS_JUMPER = "has_jumper";
    private static final String INTENT_EXTRA_SUB_TYPE = "subType";
    private static final String INTENT_EXTRA_SUB_DETAIL_TYPE = "subDetailType";
    private static final String INTENT_EXTRA_TOPIC_ID = "tid";
    private FlashImageView2 proBadge;
    private FotorNewIndicatorBtn messageButton;
    ImageView backgroundImage;
    ImageView backgroundImageDefault;
    private UpdateChecker updateHelper;
    /**
     * True when the current intent was routed to another screen. It stops processPendingIntent
     * from handling the intent twice and stops onUpdateUnavailable from showing the full-screen
     * ad. It is reset after the subscribe page (request code 1878) returns.
     */
    private boolean intentHandled;
    View leftNavigation;
    /**
     * The click listeners read this field when the click happens, not when they are made, so a
     * later updateBanner also changes where an earlier listener jumps.
     */
    HomeBannerResp.HomeBannerObject homeBanner;
    MainAdapter mainAdapter;
    /**
     * Mirrors the stored design flag; when set, the design toggle starts checked and the first
     * click clears it.
     */
    private boolean showDesignNew = false;
    private LoggerFactory.Logger logger;

    private HomeAdDialog homeAdDialog;
    private DrawerLayout drawerLayout;
    private View trialLayout;
    private ImageView trialIcon;
    private TextView trialTitle, trialDescription;
    PopupWindow recipePopup;

    /**
     * Set by updateProMark to 0 when not subscribed, 1 when subscribed and 2 when top level;
     * notifyProStatusChanged does nothing while it is still -1.
     */
    int proStatus = -1; //未使用过的默认值
    /**
     * Holds the design link launched for result, so it can be opened again after the result comes
     * back; it stays empty when there is none.
     */
    private String pendingDesignUri = "";

    /**
     * Opens the pro store page once the stored start count is 3 or more and the subscription
     * service is ready, then resets the count to 0. For example, a count of 2 does nothing, while
     * a count of 3 shows the page and stores 0.
     */
    private void showProPromoOnLaunch() {
        int count = PreferenceUtils.getAppStartCount(this);
        if (SubscribeManager.getInstance().isServiceReady() && count >= 3) {
            StoreDesignProActivity.start(this);
            Analytics.logEventParam("launch_app_show", "item", "pro");
            PreferenceUtils.setAppStartCount(this, 0);
        }
    }

    /**
     * Compares the tier recorded at the last update with the live subscription state and posts a
     * ResetEvent when any clause sees a mismatch. For example, if proStatus is 0 and the user is
     * now subscribed, the second clause is true, so a reset is posted. updateProMark must call
     * this before it overwrites proStatus.
     */
    private void notifyProStatusChanged() {
        //如果是未初始化的值，则直接返回，后面会初始化。
        if (proStatus == -1) return;
        if((SubscribeManager.getInstance().isTopLevel()&&proStatus!=2)
                ||(SubscribeManager.getInstance().isSubscribed()&&proStatus!=1)
                ||(!SubscribeManager.getInstance().isSubscribed() && proStatus!=0)
        ){
            EventBus.getDefault().post(new ResetEvent());
        }
    }

    /**
     * If the user is already logged in, the login helper runs the lambda. Otherwise it goes
     * through login with RC_REACT_NATIVE, and onActivityResult calls this method again on success.
     */
    private void openRnActivity() {
        AccountSessionUtils.ensureLoginForResult(this, RC_REACT_NATIVE, () ->{
            startActivity(new Intent(MainActivity.this, MyRNActivity.class));
        });
    }



    /**
     * Red-point groups keyed by an integer. updateMessageBadge treats any non-empty map as meaning
     * there are new messages.
     */
    private Map<Integer, List<MsgRedEntity>> getMessageRedEntities(){
        return RedPointManager.loadRedPointGroups(this);
    }

    /**
     * 初始化
     */
    private void setup(Bundle savedInstanceState) {
        // Start and end times are logged around the whole setup so its cost can be read from the
        // console logger.
        long setUpStart=System.currentTimeMillis();
        logger.error("setup start = "+setUpStart);
        // Both registrations are undone in onDestroy.
        SubscribeManager.getInstance().addStateListener(this);
        sessionListener.register(this);
        // On recreation from saved state, no UpdateChecker is made and the pending intent is not
        // processed again, so updateHelper stays null and no update callbacks arrive.
        if (savedInstanceState == null) {
            updateHelper = new UpdateChecker();
            this.updateHelper.setUpdateListener(MainActivity.this);
            processPendingIntent();
        }
        PreferenceUtils.markLaunched(this);
        long setUpEnd=System.currentTimeMillis();
        logger.error("setup end = "+setUpEnd+",time = "+(setUpEnd-setUpStart));
    }

    private void observeStoreBadge(){
        // The observer is bound to this activity's lifecycle. It finds the LabelItem whose value
        // is the store drawable, enables it only when the value is non-null and true, redraws that
        // single position, and stops at the first match.
        LocalResManager.getInstance().getUnreadLiveData().observe(this,value->{
            List<MainItem> items = mainAdapter.getItems();
            for (int pos = 0; pos < items.size(); pos++) {
                MainItem item = items.get(pos);
                if (item instanceof LabelItem) {
                    LabelItem labelItem = (LabelItem) item;
                    if (labelItem.getValue() == R.drawable.item_store) {
                        labelItem.setEnabled(value != null && value);
                        mainAdapter.notifyItemChanged(pos);
                        break;
                    }
                }
            }
        });

        // The refresh is requested after the observer is attached, so any value it posts reaches
        // the store item above.
        LocalResManager.getInstance().updateUnreadFlag();

    }

    private void reportShortcutUsed2(ShortcutType importantPhotoId) {
        // ShortcutManager exists only from API 25 (N_MR1), so on older devices the report is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            shortcutManager.reportShortcutUsed(importantPhotoId.getId());
        }
    }

    private void loadBanner(final HomeBannerResp.HomeBannerObject banner) {
        // Glide refuses to start a load for a destroyed activity, so finished or destroyed
        // activities are skipped, as are a null banner or a missing view.
        if (banner != null && backgroundImage != null && !this.isFinishing() && !this.isDestroyed()) {
            // The main background drawable is used both while loading and on error. The result
            // goes to showBannerImage rather than straight into the view, so the banner can
            // cross-fade in.
            Glide.with(this)
                    .load(banner.imgUri)
                    .centerCrop()
                    .placeholder(R.drawable.main_bg)
                    .error(R.drawable.main_bg)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            showBannerImage(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Cross-fades over 400 ms: the default background goes from 1 to 0 and is then set GONE, while
     * the banner goes from 0 to 1 and is made VISIBLE as the fade starts. Both start alphas are
     * set explicitly, so a repeated call starts from known values.
     */
    private void showBannerImage(Drawable drawable) {
        if (backgroundImage != null && backgroundImageDefault != null) {
            backgroundImage.setImageDrawable(drawable);
            backgroundImageDefault.setAlpha(1.0f);
            backgroundImageDefault.animate()
                    .alpha(0f).setDuration(400L)
                    .withEndAction(() -> backgroundImageDefault.setVisibility(View.GONE))
                    .start();
            backgroundImage.setAlpha(0.0f);
            backgroundImage
                    .animate().alpha(1.0f)
                    .setDuration(400L)
                    .withStartAction(() -> backgroundImage.setVisibility(View.VISIBLE))
                    .start();
        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        long toolbarStart=System.currentTimeMillis();
        logger.error("setToolbar start = "+toolbarStart);
        // The toolbar becomes the support action bar before the custom view is added to it.
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);

        //drawerLayout
        drawerLayout = findViewById(R.id.home_drawer_layout);

        // The toolbar is passed as parent only to resolve layout parameters; attachToRoot is
        // false, and the view is added below with full-size params aligned to the end and centred
        // vertically.
        View actionBarCustomView = getLayoutInflater().inflate(R.layout.home_actionbar_custom2, toolbar, false);
        proBadge = actionBarCustomView.findViewById(R.id.home_action_pro);

        leftNavigation=findViewById(R.id.home_left_navigation);

        messageButton = actionBarCustomView.findViewById(R.id.home_action_message);
        ImageView drawerList = actionBarCustomView.findViewById(R.id.home_action_list);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(actionBarCustomView, params);

        //点击drawer按钮弹出抽屉
        drawerList.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.START);

            trackEvent("home_item_click", "item", "drawer");
        });
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }
        });

        // Needs proBadge assigned above; it also fills the trial layout through initTrialLayout,
        // so the content view must already be set.
        updateProMark();
        proBadge.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        long toolbarEnd=System.currentTimeMillis();
        logger.error("setToolbar end = "+toolbarEnd+", time = "+(toolbarEnd-toolbarStart));

        // When ads finish loading, a banner already on screen is kept while the ad manager still
        // reports it valid. Otherwise, including when no banner is shown yet, a new random one is
        // picked.
        FotorAdManager.getInstance().setAdLoadListener(new FotorAdManager.AdLoadListener() {
            @Override
            public void onLoaded() {
                if(homeBanner!=null){
                    //已经有展示的广告了
                    logger.error("广告请求结束： "+homeBanner.targetUri);
                    if(FotorAdManager.getInstance().isBannerValid(homeBanner)){
                        //banner 未过期，则继续使用，否则，更新banner
                        return;
                    }
                }
                updateBanner();
            }
        });

        //抽屉宽度为屏幕宽度的81%
        ViewGroup.LayoutParams layoutParams = leftNavigation.getLayoutParams();
        if(layoutParams!=null){
            float screenWidth = ScreenUtils.getScreenWidth();
            float drawerWidth = screenWidth*0.81f;
            layoutParams.width = (int) drawerWidth;
            leftNavigation.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null pick leaves the current banner, its listener and its image untouched; a non-null pick
     * replaces all three and logs a show event.
     */
    private void updateBanner() {
        HomeBannerResp.HomeBannerObject tempBanner = FotorAdManager.getInstance().getRandomBanner();
        if(tempBanner!=null){
            homeBanner = tempBanner;
            logger.info("走到 updateBanner");
            loadBanner(homeBanner);
            backgroundImage.setOnClickListener(v -> {
                Analytics.logEventParam("promotional_click", "item",
                        "home_banner_"+homeBanner.id);
                JumpUtils.jump(MainActivity.this,homeBanner.targetUri);

            });
            trackEvent("promotional_show", "item", "home_banner_"+homeBanner.id);
        }
    }

    /**
     * 根据Pro订阅状态显示或隐藏pro mark
     */
    private void updateProMark() {
        // This first visibility is then overridden by the tier branches below; the top-level
        // branch hides the badge whatever the show/hide state is.
        if (SubscribeShowHideManager.getInstance().getVisibilityState() != 1) {
            proBadge.setVisibility(View.VISIBLE);
        } else {
            proBadge.setVisibility(View.GONE);
        }
        boolean proPlus = SubscribeManager.getInstance().isTopLevel();
        logger.error("updateProMark： proPlus = "+proPlus);
        // Runs before proStatus is reassigned below, because it compares the previous tier with
        // the current one.
        notifyProStatusChanged();
        if(SubscribeManager.getInstance().isTopLevel()){
            proBadge.setVisibility(View.GONE);
            proStatus=2;
        }else if (SubscribeManager.getInstance().isSubscribed()) {
            proBadge.setVisibility(View.VISIBLE);
            proBadge.setImageResource(R.drawable.home_pro_plus_icon);
            // Subscribed users get a static plus icon, so the badge animation is stopped.
            proBadge.stopAnim();
            proStatus=1;
        } else {
            // For users without a subscription, the trial is cleared, the stored trial flag is set
            // to false, and the trial LiveData is set to false. LiveData.setValue must be called
            // on the main thread.
            TrialHelper.clearTrial();
            SPUtils.getInstance().put("sp_trail_status", false);
            TrialHelper.homeTrialLiveData.setValue(false);

            proBadge.setVisibility(View.VISIBLE);
            proBadge.setImageResource(R.drawable.home_pro_icon);
            proStatus=0;
        }

        // Re-reads the trial title, description and visibility from TrialHelper every time the
        // tier is refreshed.
        initTrialLayout();
    }

    /**
     * Works only when this activity is on top of the stack. After the protocol check passes, the
     * update check runs, then the intent is handled unless it carries the subscribe-type extra or
     * was already handled. Any exception is printed and otherwise ignored.
     */
    private void processPendingIntent() {
        try{
            Activity topActivity = ActivityUtils.getTopActivity();
            if(topActivity instanceof MainActivity){
                ChinaProtocolGate gate = new ChinaProtocolGate(MainActivity.this);
                gate.runAfterProtocolCheck(() -> {
                    if (updateHelper != null) {
                        updateHelper.checkUpdate(ToastUtils.context);
                    }
                    if (!getIntent().hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE) && !intentHandled) {
                        intentHandled = handleIntent(getIntent());
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: subscribe test, recipe link,
     * notification link, push extra, launcher shortcut, then a shared or viewed image. The method
     * returns true when the intent was sent elsewhere and false when the home screen should stay
     * as it is.
     */
    private boolean handleIntent(Intent intent) {
        long handleIntentStart=System.currentTimeMillis();
        logger.error("handleIntent start:"+handleIntentStart);
        if (intent != null) {
            // While the protocol is pending, every intent except a subscribe-type one is declined.
            // processPendingIntent retries after the gate passes.
            if (ChinaProtocolGate.isProtocolPending() && !intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE)) {
                return false;
            }
            // Applies only to users without a subscription. The B value opens the test page with
            // request code 1878 and removes the extra, so handleClipboard and processPendingIntent
            // no longer see it on this intent object.
            if(intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE)
                    && !SubscribeManager.getInstance().isSubscribed()){
                String extra = intent.getStringExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE);
                if(TextUtils.equals(extra,AbTestConstant.VALUE_SUBSCRIBE_TYPE_B)){
                    //B
                    com.caldebex.fotorsdk.Analytics.logEvent("pro_sub_page_show","pro_sub_page_show","new");
                    startActivityForResult(new Intent(this, SubscribeTestBAct.class),1878);
                    intent.removeExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE);
                    return true;
                }
            }
            String dataUri = intent.getDataString();
            //fotor://recipe/
            if(dataUri!=null && dataUri.startsWith("fotor://recipe")){
                openRecipeUri(dataUri);
                return true;
            }else if(dataUri!=null && dataUri.contains("fotor://com.caldebex.photoeffectstudio/notifation?action=")){
                if(intent.getData()==null){
                    return false;
                }else if(intent.getDataString().contains("fotor://com.caldebex.photoeffectstudio/notifation?action=")){
                    String tempUri = intent.getDataString().substring(intent.getDataString().indexOf("fotor://com.caldebex.photoeffectstudio/notifation?action="));

                    JumpUtils.jump(MainActivity.this, tempUri);
                    return true;
                }
            }
            else if(intent.hasExtra("extra_push_jump_action")){
                String uriString = intent.getStringExtra("extra_push_jump_action");
                // An action that cannot be parsed returns false, leaving the home screen in place.
                JumpType jumpType = JumpType.parseFromAction(uriString);
                if(jumpType==null){
                    return false;
                }else {
                    //处理特殊
                    if(jumpType.isHomePage()){
                        //反正是Home页，就不需要跳转了
                        if(App.instance.isPaidUser()){
                            return false;
                        }
                    }

                    if(jumpType.isPicMarketScheme()){
                        //如果在前台，则直接return false，不做任何响应
                        if(App.instance.isForeground()){
                            return false;
                        }
                    }
                    // Design links are started for result; the link is kept so onActivityResult
                    // can jump to it again once RESULT_OK comes back.
                    if(jumpType.isDesignScheme()){
                        pendingDesignUri = uriString;
                        JumpUtils.jumpForResult(MainActivity.this,uriString,RC_DESIGN_RESOURCE);
                        return true;
                    }
                    JumpUtils.jump(MainActivity.this, uriString);
                    // The extra is removed after a normal jump, so a later call on the same intent
                    // does not repeat it.
                    intent.removeExtra("extra_push_jump_action");
                    return true;
                }
            }

            // Shortcut actions open the editor picker or the collage editor. The extra is then
            // removed and the intent is set back, so getIntent no longer carries it; any
            // recognised type returns true, even one that matches neither branch.
            String intentAction = intent.getStringExtra("extra_shortcut_type");
            if (!TextUtils.isEmpty(intentAction)) {
                ShortcutType shortType = ShortcutType.getTypeByAction(intentAction);
                if (shortType != null) {
                    if (ShortcutType.EDITOR == shortType) {
                        onEditClick();
                    } else if (ShortcutType.COLLAGE == shortType) {
                        onCollageClick();
                    }
                    intent.removeExtra("extra_shortcut_type");
                    setIntent(intent);
                    return true;
                }
            }
            String action = intent.getAction();
            Uri uri = null;
            // ACTION_SEND delivers the image through EXTRA_STREAM, while EDIT and VIEW carry it as
            // data; any other action leaves uri null and falls through to false.
            if (Intent.ACTION_SEND.equals(action)) {
                //分享进来
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (Intent.ACTION_EDIT.equals(action) || Intent.ACTION_VIEW.equals(action)) {
                //启动器或者其他应用编辑分享进来
                uri = intent.getData();
            }
            logger.debug("intent uri:" + uri);
            if (uri != null) {
                EditorLauncher.launchEditor(this, uri);
                return true;
            }
        }

        // Reached only on the paths where nothing was handled; handled paths return before this
        // timing log.
        long handleIntentEnd=System.currentTimeMillis();
        logger.error("handleIntent end:"+handleIntentEnd+", time = "+(handleIntentEnd-handleIntentStart));
        return false;
    }

    /**
     * The popup is built once and reused. Its create option is hidden, scan opens the QR scanner,
     * and code opens the input dialog; each choice dismisses the popup. It is focusable and shown
     * at the bottom of the decor view.
     */
    private void showRecipePopup(){
        if(recipePopup==null){
            View view = LayoutInflater.from(this).inflate(R.layout.pop_add_recipe,null);
            view.findViewById(R.id.ll_close).setOnClickListener(v -> {
                recipePopup.dismiss();
                com.caldebex.fotorsdk.Analytics.logEvent("edit_recipe_add_menu_click", "item", "close");
            });
            view.findViewById(R.id.ll_create).setVisibility(View.GONE);
            view.findViewById(R.id.ll_scan).setOnClickListener(v -> {
                com.caldebex.fotorsdk.Analytics.logEvent("edit_recipe_add_menu_click", "item", "QR");
                Intent intent = new Intent(MainActivity.this, ScanQrActivity.class);
                intent.putExtra("extra_showuse",true);
                startActivity(intent);
                recipePopup.dismiss();
            });
            view.findViewById(R.id.ll_input).setOnClickListener(v -> {

                com.caldebex.fotorsdk.Analytics.logEvent("edit_recipe_add_menu_click", "item", "code");
                //CODE
                showRecipeCodeDialog();

                recipePopup.dismiss();
            });
            recipePopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            recipePopup.setAnimationStyle(R.style.recipe_pop_theme);
            recipePopup.setOnDismissListener(()->Log.d("MainActivityLog", "onDismiss() called"));
            recipePopup.setOutsideTouchable(false);
        }
        // The window is dimmed to half alpha while the popup is shown. The dismiss listener set
        // after showing replaces the logging one set at construction, and restores full alpha.
        recipePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
        recipePopup.setOnDismissListener(()->{
            setWindowAlpha(1.0f);
        });
    }

    /**
     * Alpha applies to the whole window, including the content behind the popup.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha=alpha;//0.0-1.0
        getWindow().setAttributes(params);
    }

    private void showUpdateDialog(String message, String title, boolean show) {
        // Showing a dialog fragment after state is saved would throw, so the dialog is skipped in
        // that case.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle data = new Bundle();
        data.putString("content", message);
        // show false makes the dialog forced and not cancelable; show true makes it optional and
        // cancelable. Dismissing it leads to onUpdateUnavailable, so the ad path runs after the
        // dialog closes.
        data.putBoolean("isForce", !show);
        data.putString("title", title);
        updateDialog.setArguments(data);
        updateDialog.setCancelable(show);
        updateDialog.setDismissListener(this::onUpdateUnavailable);
        updateDialog.show(getSupportFragmentManager(), "updateDialog");
    }

    private void openRecipeUri(String dataUri){
        RecipeJumpUtils.handleRecipeJump(MainActivity.this,dataUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before the views are built so that subscriber methods receive events for the
        // whole life of the activity; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
       ((App) getApplication()).setCurrentActivity(this);
        //初始化商店
        StoreManager.getInstance().init(getApplicationContext());

        logger = LoggerFactory.createLogger("MainActivity", LoggerFactory.LoggerType.CONSOLE);

        long onCreateStart=System.currentTimeMillis();
        logger.error("onCreate start = "+onCreateStart);

        // On Lollipop and later, the translucent flags are cleared and the layout is drawn under
        // the status bar, which is painted transparent over the background banner.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            //clean FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_home);
        // The background views must be found before initHomeItems, because loadBanner does nothing
        // while backgroundImage is null.
        backgroundImage = (ImageView)findViewById(R.id.background_image);
        backgroundImageDefault = (ImageView)findViewById(R.id.background_image_default);
        initToolbar();
        initHomeItems();
        // Only a fresh start handles the launch intent here. setup then runs processPendingIntent,
        // which skips the intent if this call already handled it.
        if (savedInstanceState == null) {
            intentHandled = handleIntent(getIntent());
        }
        setup(savedInstanceState);

        long onCreateEnd=System.currentTimeMillis();
        logger.error("onCreate end = "+onCreateEnd+", time = "+(onCreateEnd-onCreateStart));

        observeStoreBadge();

        showProPromoOnLaunch();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_action_ad:
                // The fast-click guard drops repeated taps. The dialog is created once and shown
                // only when it is not already added, so a second show is never attempted on an
                // attached fragment.
                if (FastClickUtils.safeClick()) {
                    AdManager.getInstance().runIfAdAllowed(() -> {
                        if (homeAdDialog == null) {
                            homeAdDialog = new HomeAdDialog();
                        }
                        if (!homeAdDialog.isAdded()) {
                            homeAdDialog.show(getSupportFragmentManager(), TAG_HOME_AD_DIALOG);
                        }
                    });
                }
                break;
            case R.id.home_action_message:
                // Logged even when login is required first.
                openMessageCenter();

                trackEvent("home_item_click", "item", "message");
                break;
            case R.id.home_action_pro:
                onProClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed by Back instead of leaving the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    private void openMessageCenter() {
        // Without an open session, a login prompt leads to the account screen started for result
        // with code 1100.
        if(Session.isSessionOpend()){
            startActivity(new Intent(this, PersonalMsgEntranceActivity.class));
        }else{
            AccountAlertUtils.requireLogin(this, ()->{
                AccountNavigator.startAccountEntranceForResult(this, true, null, 1100);
            });
        }
    }

    /**
     * The analytics label follows the tier, checked top level first, then subscribed, then None;
     * the store page opens in every case.
     */
    private void onProClicked() {
        String item;
        if(SubscribeManager.getInstance().isTopLevel()){
            item = "pro+";
            trackEvent("home_item_click","pro",item);
        }else if(SubscribeManager.getInstance().isSubscribed()){
            item = "pro";
            trackEvent("home_item_click","pro",item);
        }else {
            item = "None";
            trackEvent("home_item_click","pro",item);
        }
        StoreDesignProActivity.start(this);
    }

    /**
     * extra_showuse is passed to the code dialog, the same flag the scan path puts on its intent.
     */
    private void showRecipeCodeDialog(){
        RecipeInputCodeDialog recipeInputCodeDialog = new RecipeInputCodeDialog();
        Bundle data = new Bundle();
        data.putBoolean("extra_showuse",true);
        recipeInputCodeDialog.setArguments(data);
        recipeInputCodeDialog.show(getSupportFragmentManager(),"code");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called here, so getIntent still returns the original intent.
        // handleClipboard and processPendingIntent keep checking that original one.
        boolean handleResult = handleIntent(intent);
        intentHandled = handleResult;
    }

    @Override
    public void onUpdateAvailable(String text, String version, boolean isPositive) {
        showUpdateDialog(text, version, isPositive);
    }

    @Override
    public void onUpdateUnavailable() {
        // No full-screen ad is shown in debug mode or when the launch intent was routed elsewhere.
        // Otherwise the ad is shown now if ready, and a listener shows it later once it has
        // loaded.
        if (!App.instance.debugFlag && !intentHandled) {
            //Notification Launch 不需要展示 Ad
            AdManager.getInstance().addListener(new AdManager.AdManagerListener() {
                @Override
                public void onPopupAdLoaded() {
                    AdManager.getInstance().showFullAdIfReady(MainActivity.this);
                }
            });
            AdManager.getInstance().showFullAdIfReady(this);
        }
    }

    @Override
    public void onBannerClick(String uri) {
        // Taps within the fast-click window are dropped.
        if (FastClickUtils.safeClick()) {
            JumpUtils.jump(this, uri);
        }
    }

    @Subscriber
    public void reEditEvent(final DownloadEvent repetitionEvent) {
        // Any running collage screen is finished first, so the new collage editor is not stacked
        // on an old one.
        if (ActivityUtils.isActivityExistsInStack(FotorCollageActivity.class)) {
            ActivityUtils.finishActivity(FotorCollageActivity.class);
        }
        EditorLauncher.launchCollageEditor(this);
    }

    @Subscriber
    public void signOut(SignOutEvent signOutEvent) {
        Log.d("MainActivityLog", "SignOut() called with: signOutEvent = [" + signOutEvent + "]");
        // The drawer is closed on sign-out so it does not keep showing the signed-in state.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(findViewById(R.id.home_left_navigation))) {
            drawerLayout.closeDrawer(findViewById(R.id.home_left_navigation));
        }
    }

    @Override
    public void onEditClick() {
        Intent intent = EditorImagePickerActivity.createIntent(this, null, null, true, null);
        // Request code 2 is read in onActivityResult, which opens the editor with the picked
        // image.
        startActivityForResult(intent, 2);
        reportShortcutUsed2(ShortcutType.EDITOR);
    }

    @Override
    public void onCollageClick() {
        EditorLauncher.launchCollageEditor(this);
        reportShortcutUsed2(ShortcutType.COLLAGE);
        // The puzzle ad is requested after the collage editor is launched.
        AdManager.getInstance().loadPuzzleAd(this);
    }

    @Override
    public void onCameraClick() {
        // The stored album selection is cleared before the camera opens. CLEAR_TOP reuses an
        // existing camera activity and removes the activities above it.
        PickerPreferences.clearSelectedAlbum(this);
        Intent intent = new Intent(this, CameraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("camera_show_home", false);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult:" + requestCode + ",resultCode:" + resultCode);
        // Picker, login and design results act only on RESULT_OK. For the picker, a null data URI
        // ends handling without opening the editor.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                final Uri uri = data.getData();
                String currAlbumId = data.getStringExtra("current_album_id");
                boolean isFromUserAlbum = data.getBooleanExtra("is_from_camera", false);
                logger.debug("uri: " + uri + " , albumName: " + currAlbumId + " , photo from source： " + isFromUserAlbum);
                if (uri == null) {
                    return;
                }
                EditorLauncher.launchEditorFromAlbum(MainActivity.this, uri, currAlbumId, isFromUserAlbum);
            } else if (requestCode == RC_REACT_NATIVE) {
                openRnActivity();
            }else if(requestCode == RC_DESIGN_RESOURCE){
                JumpUtils.jump(MainActivity.this, pendingDesignUri);
                pendingDesignUri="";
            }
        }
        // Runs whatever the result code. When the subscribe test page closes, intentHandled is
        // reset and the gate runs again. The subscribe extra was removed in handleIntent, so the
        // rest of the launch intent, such as a link or push, is now handled.
        if(requestCode == 1878){
            //订阅页面
            intentHandled = false;
            processPendingIntent();
        }
        // super is called after the local handling, so fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscriber
    public void imagePickEvent(IntentEvent intentEvent) {
        Intent intent = intentEvent.intent;
        final Uri uri = intent.getData();
        String currAlbumId = intent.getStringExtra("current_album_id");
        boolean isFromUserAlbum = intent.getBooleanExtra("is_from_camera", false);
        boolean hasJumper = intent.getBooleanExtra(INTENT_EXTRA_HAS_JUMPER, false);
        if (hasJumper) {
            String subType = intent.getStringExtra(INTENT_EXTRA_SUB_TYPE);
            String subDetailType = intent.getStringExtra(INTENT_EXTRA_SUB_DETAIL_TYPE);
            String topicId = intent.getStringExtra(INTENT_EXTRA_TOPIC_ID);
            boolean hasRes = intent.getBooleanExtra("resouce",false);
            EditorLauncher.launchEditorWithJumpInfo(this, uri, currAlbumId, isFromUserAlbum, subType, subDetailType,hasRes,topicId);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onMenuItemSelected(int itemId) {
        // Most branches set item and fall through to one drawer-click log. The recommend branch
        // logs its own event and returns, and unknown ids return without logging.
        String item;
        if (itemId == R.id.action_settings) {
            startActivity(SettingActivity.createIntent(this));
            item = "settings";
        } else if (itemId == R.id.action_rate_us) {
            App.rateUs(this);
            item = "rate";
        } else if (itemId == R.id.action_feedback) {
            onFeedbackClicked();
            item = "feedback";
        } else if (itemId == R.id.left_drawer_personal) {
            SocialActivity.startPersonalPage(this);
            item = "personal";
        } else if (itemId == R.id.left_drawer_collection) {
            startActivity(new Intent(this, CollectionActivity.class));
            item = "collection";
        } else if(R.id.action_recipe == itemId){
            showRecipePopup();
            item = "recipe";
        } else if(R.id.left_drawer_recommend == itemId){
            //Recommend 引导
            trackEvent("drawer_item_click","item","share");

            ShareParams shareParams = new ShareParams(3);
            shareParams.setTitle(getString(R.string.setting_invite_subjuect));
            String pkgUrl = App.marketType.getDownloadURL();
            // When the device language is Chinese, a separate download link replaces the market
            // link, in both the description and the share URL.
            if(TextUtils.equals("zh", Locale.getDefault().getLanguage())){
                pkgUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.caldebex.photoeffectstudio";
            }
            shareParams.setDesc(getString(R.string.setting_invite_content, pkgUrl));
            shareParams.setUrl(pkgUrl);
            shareParams.setImageThumbResId(R.raw.fotor_share_icon);
            ShareActivity.start(this, shareParams);
            return;
        }else {
            return;
        }
        trackEvent("drawer_item_click", "item", item);
    }

    private  void onFeedbackClicked() {
        // Sends feedback by email, then tells TrialHelper that feedback was sent.
        Utils.feedbackByEmail(this);
        TrialHelper.onFeedbackSent();
    }

    @Override
    public void onStateChanged() {
        // Subscription changes refresh the badge, the stored tier and the trial layout.
        updateProMark();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in setup and onCreate, and clears the update listener so
        // the checker holds no callback to this activity.
        SubscribeManager.getInstance().removeStateListener(this);
        if (sessionListener != null) {
            sessionListener.unregister(this);
        }
        if (updateHelper != null) {
            updateHelper.setUpdateListener(null);
        }
        ((App) getApplication()).setCurrentActivity(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.error("onResume start = "+System.currentTimeMillis());

        // Refreshing on every resume picks up tier changes made on other screens. The clipboard
        // check is skipped in debug mode.
        updateProMark();
        EngineTracker.reportState(this, 1);
        if(!App.instance.debugFlag){
            handleClipboard(true);
        }
        logger.error("onResume end = "+System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The badge animation is stopped while the screen is not visible.
        if (proBadge != null) {
            proBadge.stopAnim();
        }
        EngineTracker.reportState(this, 0);
        Log.d("MainActivityLog", "onPause() called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("MainActivityLog", "onStop() called");
    }

    /**
     * Created when the activity is built, so it is never null when setup registers it. Session
     * codes 0, 5 and 1 reload the red points into the message badge and re-enable all red points;
     * other codes are ignored.
     */
    private final SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session session, int sessionCode) {
            if (sessionCode == 0
                    || sessionCode == 5
                    || sessionCode == 1) {
                updateMessageBadge(getMessageRedEntities());
                RedPointManager.enableAllRedPoints();
            }
        }
    };

    private void updateMessageBadge(Map<Integer,List<MsgRedEntity>> redEntities) {
        // A non-null, non-empty map shows the new-messages mark; null or empty hides it.
        messageButton.setIsShowNew((redEntities!=null && redEntities.size()>0)?true:false);
    }

    @Override
    protected boolean isBackSupported() {
        // Tells the base activity that this screen has no back navigation.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("MainActivityLog", "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "] serverProtocolDialogShow="+App.instance.debugFlag);
        // Both onResume and a gain of window focus run the clipboard check, so a copied link is
        // picked up when the user returns to the app.
        if(!App.instance.debugFlag){
            handleClipboard(hasFocus);
        }

    }

    /**
     * Push and subscribe extras on the current intent take priority, so the clipboard is ignored
     * while they are there. Otherwise, when this activity is on top, the first clip item is
     * parsed. Only links with the app's own scheme are acted on; the clip is then cleared so the
     * same link does not fire again on the next focus change.
     */
    private void handleClipboard(boolean hasFocus) {
        if (hasFocus) {
            Intent intent = getIntent();
            if (intent != null && (intent.hasExtra("extra_push_jump_action") || intent.hasExtra(AbTestConstant.KEY_SUBSCRIBE_TYPE))) {
                //Push 优先
                return;
            }
            try{
                Log.e("MainActivityLog", "onWindowFocusChanged() called with: hasFocus ");
                Activity topActivity = ActivityUtils.getTopActivity();
                if(topActivity instanceof MainActivity){
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if(primaryClip!=null){
                        ClipData.Item clipItem = primaryClip.getItemAt(0);
                        String URI=clipItem.getText().toString();
                        LogUtils.d("粘贴板"+URI);
                        Uri _Uri=Uri.parse(URI);
                        if(TextUtils.equals(_Uri.getScheme(),"fotor")){
                            //正确的URI
                            if(URI.startsWith("fotor://recipe")){
                                try {
                                    //判断下有效期
                                    String expireTimeStr = _Uri.getQueryParameter("expireTime");
                                        long expireTime = Long.parseLong(expireTimeStr);
                                        if(expireTime<System.currentTimeMillis()){
                                            //过期的URI，不做处理
                                            return;
                                        }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("MainActivityLog", "handlerClipBoard() Exception  = [" + e.getLocalizedMessage() + "]");
                                }
                                openRecipeUri(URI);
                            }else if(TextUtils.equals(_Uri.getAuthority(),"design")){
                                pendingDesignUri = URI;
                                JumpUtils.jumpForResult(this,URI,RC_DESIGN_RESOURCE);
                            }else{
                                JumpUtils.jump(this,URI);
                            }
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null,null));
                            HashMap<String,String> params = new HashMap<>();
                            // The channel query parameter is logged, or default when it is absent
                            // or empty, together with the full link.
                            String channel = _Uri.getQueryParameter("channel");
                            params.put("channel",TextUtils.isEmpty(channel)?"default":channel);
                            params.put("schema",URI);
                            com.caldebex.fotorsdk.Analytics.logEventWithParams("skip_by_schema1",params);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("MainActivityLog", "handlerClipBoard() Exception  = [" + e.getLocalizedMessage() + "]");
            }
        }
    }

    private void initHomeItems() {
        // Read before the items are built, because the design toggle's initial checked state comes
        // from this flag.
        showDesignNew = PreferenceUtils2.isDesignNew(this);

        long initHomeItemsStart = System.currentTimeMillis();

        homeBanner = FotorAdManager.getInstance().getRandomBanner();
        // The banner image and its click listener are set up here only after ads have loaded;
        // otherwise the ad-load listener from initToolbar calls updateBanner later. The show event
        // is still logged whenever a banner was picked.
        if(FotorAdManager.getInstance().loaded){
           if(homeBanner!=null){
               loadBanner(homeBanner);
               backgroundImage.setOnClickListener(v -> {
                   Analytics.logEventParam("promotional_click", "item",
                           "home_banner_"+homeBanner.id);
                   JumpUtils.jump(MainActivity.this,homeBanner.targetUri);
               });
           }
        }
        if(homeBanner!=null){
            trackEvent("promotional_show", "item", "home_banner_"+homeBanner.id);
        }

        MainItem edit = new ToggleItem(
                getString(R.string.homeEdit),
                false,
                R.drawable.icon_editor,
                v -> {
                    // Each tool uses a 1500 ms fast-click window, so a double tap opens its screen
                    // once.
                    if (FastClickUtils.safeClick(1500)) {
                        onEditClick();
                        trackEvent("home_item_click", "item", "edit");
                    }
                });

        MainItem design = new ToggleItem(
                getString(R.string.homeDesign),
                showDesignNew,
                R.drawable.icon_design,
                v -> {
                    if(FastClickUtils.safeClick(1500)) {
                        trackEvent("home_item_click", "item", "design");
                        // The cast at index 1 depends on design being the second item in the list
                        // built below. The checked mark is cleared in the adapter and the stored
                        // flag is saved before the login-guarded screen opens.
                        if (showDesignNew) {
                            showDesignNew = false;
                            ((ToggleItem) mainAdapter.getItems().get(1)).setChecked(false);
                            mainAdapter.notifyItemChanged(1);
                        }
                        PreferenceUtils2.setDesignNew(MainActivity.this, false);
                        openRnActivity(); //跳转
                    }
                });

        MainItem collage = new LabelItem(
                R.drawable.item_collage,
                getString(R.string.homeCollage),
          v -> {
                    if (FastClickUtils.safeClick(1500)) {
                        onCollageClick();
                        trackEvent("home_item_click", "item", "collage");
                    }
                });

        MainItem store = new LabelItem(
                R.drawable.item_store,
                getString(R.string.homeStore),
                v -> {
                    if (FastClickUtils.safeClick(1500)) {
                        StoreJumpUtils.jumpToStoreDefault(this);
                        trackEvent("home_item_click", "item", "store");
                    }
                });

        MainItem camera = new LabelItem(
                R.drawable.item_camera,
                getString(R.string.homeCamera),
                v -> {
                    // The camera click is logged even when the fast-click guard drops the tap.
                    if (FastClickUtils.safeClick(1500)) {
                        onCameraClick();
                    }
                    trackEvent("home_item_click", "item", "camera");
                });

        MainItem community = new LabelItem(
                R.drawable.item_community,
                getString(R.string.homeCommunity),
                v -> {
                    // Without an open session, the account entrance opens instead of the community
                    // and no click is logged.
                    if(Session.isSessionOpend()){
                        SocialActivity.startCommunity(this);
                        trackEvent("home_item_click", "item", "community");
                    }else{
                        AccountNavigator.startAccountEntrance(this,true);
                    }
                });

        RecyclerView recyclerView = findViewById(R.id.home_recycler);

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // The grid has 4 columns. View type 8 takes one column, so four fit in a row; type 7 takes
        // two, so two fit in a row; any other type, or no adapter yet, takes the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    int itemViewType = adapter.getItemViewType(position);
                    if (itemViewType == 8) {
                        return 1;
                    } else if (itemViewType == 7) {
                        return 2;
                    }
                }
                return 4;
            }
        });

        // The empty listener makes this view clickable, so it takes taps that would otherwise
        // reach views behind it.
        findViewById(R.id.frambottom).setOnClickListener(view -> {

        });

        recyclerView.setLayoutManager(layoutManager);

        //调整首页工具Item距离底部的距离为屏幕高度的10%
        LinearLayout.LayoutParams lpRecycle = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
        if(lpRecycle!=null){
            // For example, an app screen height of 2000 px gives a bottom margin of 200 px.
            double screenHeight = ScreenUtils.getAppScreenHeight();
            lpRecycle.bottomMargin=(int)(screenHeight*0.1);
            recyclerView.setLayoutParams(lpRecycle);
        }

        ArrayList<MainItem> items = new ArrayList<>();
        // The order here sets the adapter positions: edit is 0 and design is 1, which the design
        // click handler relies on.
        Collections.addAll(items, edit, design, collage, store, camera, community);

        mainAdapter = new MainAdapter(items, this);
        mainAdapter.setToolsListener(this);
        mainAdapter.setWelcomeListener(this);
        recyclerView.setAdapter(mainAdapter);

        // 16 dp spacing is set on both axes, with 8 dp at the edges, converted to pixels for this
        // screen.
        final MainItemDecoration mainItemDecoration = new MainItemDecoration(DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
        mainItemDecoration.setEdgeSpacing(DensityUtils.dpToPx(8f));
        recyclerView.addItemDecoration(mainItemDecoration);

        //红点处理
        updateMessageBadge(getMessageRedEntities());

        LeftDrawerFragment leftDrawerFragment = (LeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.left_drawer_fragment);
        // The drawer fragment sends its menu and login events to this activity through
        // onMenuItemSelected and onLoginRequested.
        if(leftDrawerFragment!=null){
            leftDrawerFragment.setDrawerCallback(this);
        }
    }


    private void initTrialLayout(){
        trialLayout = findViewById(R.id.rela_trail);
        // Initial visibility comes from TrialHelper; after that it follows homeTrialLiveData,
        // which updateProMark sets to false for users without a subscription.
        trialLayout.setVisibility(TrialHelper.shouldShowTrial()?View.VISIBLE:View.GONE);
        trialLayout.setOnClickListener(v ->{
             Analytics.logEventParam("home_item_click","item","trial_guide");
             startActivity(new Intent(MainActivity.this,TrialRecommendActivity.class));
        });
        trialIcon = (ImageView) findViewById(R.id.trial_icon);
        trialTitle = findViewById(R.id.trail_title);
        trialDescription = findViewById(R.id.trial_des);
        trialTitle.setText(TrialHelper.getTrialTitle());
        trialDescription.setText(TrialHelper.getTrialDescription());

        // The observer is bound to this activity's lifecycle and shows or hides the trial bar each
        // time the LiveData value changes.
        TrialHelper.homeTrialLiveData.observe(this,vb ->{
           boolean visible = vb;
           if(visible){
               trialLayout.setVisibility(View.VISIBLE);
           }else{
               trialLayout.setVisibility(View.GONE);
           }
            Log.d("MainActivityLog","initTrailLayout() called homeTrailObserver"+visible);
        });
    }

    @Override
    public void onLoginRequested(LeftDrawerFragment leftDrawerFragment) {
        // Opens the account entrance with false as its flag, unlike the message center path, which
        // passes true; the drawer login is then logged.
        AccountNavigator.startAccountEntrance(this,false);
        trackEvent("drawer_item_click","item","login");
    }
}
