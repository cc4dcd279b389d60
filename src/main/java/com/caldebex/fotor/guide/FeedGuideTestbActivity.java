/*
 * Runs the first-launch guide: a pager of four guide pages followed by a subscription page, a
 * start button that opens either the main screen or the subscription screen, and event handlers
 * that finish the flow after login or a successful purchase. initView builds the pages and
 * registers this activity with SubscribeManager and the event bus, and onDestroy undoes each
 * registration. The guide item list is shared state: it feeds the adapter, drives which page
 * animates, and is released on destroy. Startup checks may skip straight to the main screen when a
 * valid deep link is present on a non-first launch.
 */
package com.caldebex.fotor.guide;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.SplashActivity;
import com.caldebex.fotor.preference.AppPreferences;
import com.caldebex.fotor.settings.SettingsManager;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotor.utils.business.DialogUtils;
import com.caldebex.fotor.utils.ScreenUtils;
import com.caldebex.fotor.utils.ChannelUtils;
import com.caldebex.fotor.utils.helper.DeepLinkHelper;
import com.caldebex.fotor.utils.helper.InstallAppWorkHelper;
import com.caldebex.fotor.utils.StartupChecker;
import com.caldebex.fotor.widget.NoScrollViewPager;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.event.SubscribeCancelEvent;
import com.caldebex.fotorsdk.event.LoginBackEvent;
import com.caldebex.fotorsdk.event.StartHomeEvent;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.cancel.SubCancelDialogManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.event.NotifyMainSubSuccessEvent;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.widget.CirclePageIndicatorTestA;
import com.caldebex.photoeffectstudio.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FeedGuideTestbActivity extends BaseActivity implements SubscribeManager.SubscribeView, SubscribeManager.SubscribeCallback {

    /**
     * Gates onBackPressed: back is handled only while this is false. It starts false and is only
     * ever set to false, in launchMainOrFinish.
     */
    boolean backPressBlocked;
    /**
     * Each item is both the page added to the pager and the object that starts, stops and releases
     * its own animation. Index equals page position.
     */
    List<IGuideItem> guideItems;

    NoScrollViewPager viewPager;
    CirclePageIndicatorTestA pageIndicator;
    Button startButton;


    /**
     * Runs off the main thread so the two-second wait does not block the UI. If the sleep is
     * interrupted, the enabled check and start still run.
     */
    private void delayInstallWork() {
        new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (SubscribeManager.getInstance().isInstallWorkEnabled()) {
                InstallAppWorkHelper.getInstance().startWork();
            }
        }).start();
    }

    @SensorsDataInstrumented
    private void onStartClick(View v) {
        // VIP users skip the paywall. Everyone else has the guide flag cleared first, so a later
        // launch does not show the guide again even though this branch never reaches
        // goToMainActivity.
        if (SubscribeManager.getInstance().isVip()) {
            goToMainActivity();
        } else {
            AppPreferences.setShowGuide(this, false);
            startActivity(new Intent(this, FOSubscribeTestCAct.class));
            Analytics.subPageSource = "launch_page_6";
            Analytics.logEvent("pro_sub_page_show", "show", "launch_page_6");
            SAHelper.getInstance().setEntrance("install_guide_6");
            // Closes both the splash and this guide, leaving the subscription activity on top.
            ActivityUtils.finishActivity(SplashActivity.class);
            ActivityUtils.finishActivity(FeedGuideTestbActivity.class);
        }
        // Click tracking runs after either branch, so it also records taps that lead to the main
        // screen.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initView() {
        // Registrations made here are undone in onDestroy.
        SubscribeManager.getInstance().registerView(this);

        viewPager = findViewById(R.id.viewpager);
        startButton = findViewById(R.id.start_btn);
        pageIndicator = findViewById(R.id.viewpager_indicator);
        viewPager.setEnableScroll(true);

        SubscribeManager.getInstance().registerListener(this);

        pageIndicator.setPageDrawable(getResources().getDrawable(R.drawable.ic_guide_indicator));
        pageIndicator.setPageColor(getResources().getColor(R.color.color_33ffffff));
        pageIndicator.setRadius(SizeUtils.dp2px(5));
        pageIndicator.setCentered(true);
        pageIndicator.setStrokeWidth(0);
        pageIndicator.setRect(false);
        pageIndicator.setRect(new Rect(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(4)));
        pageIndicator.setVisibility(View.VISIBLE);

        guideItems = new ArrayList<>();

        // The language code is matched by substring, so any code containing "zh" or "en" counts.
        boolean isChinese = LanguageUtils.getAppContextLanguage().getLanguage().contains("zh");
        boolean isEnglish = LanguageUtils.getAppContextLanguage().getLanguage().contains("en");
        ChannelUtils.getChannel(this);

        // Only for languages other than Chinese and English, and only on long screens, the
        // indicator is raised to a 30dp bottom margin.
        if (!isChinese && !isEnglish && ScreenUtils.isLongScreen(this)) {
                ConstraintLayout.LayoutParams indicatorParams = (ConstraintLayout.LayoutParams) pageIndicator.getLayoutParams();
                indicatorParams.bottomMargin = SizeUtils.dp2px(30);
                pageIndicator.setLayoutParams(indicatorParams);
        }


        guideItems.add(new GuideItemView(this, 0, viewPager));
        guideItems.add(new GuideItemView(this, 1, viewPager));
        guideItems.add(new GuideItemView(this, 2, viewPager));
        guideItems.add(new GuideItemView(this, 3, viewPager));

        // The subscription page must stay last: onPageSelected treats index size-1 as the paywall.
        guideItems.add(new GuideItemCSubscribe(this));

        // With five items a limit of 5 keeps every page attached, so destroyItem is not expected
        // to run during normal swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new GuideAdapter());
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float v) {
                // Shifts each page by its width times its relative position, on top of the pager's
                // own offset. For example, a page at 0.5 is moved half a width further.
                view.setTranslationX(view.getWidth() * v);
            }
        });
        startButton.setOnClickListener(v -> onStartClick(v));
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setCurrentItem(position);
                Log.e("FeedGuideTestaActivity", "onPageSelected() called with: position = [" + position + "]");
                // On the last page (index 4 of 5) the dots are hidden because the subscription
                // page has its own controls.
                if (position == guideItems.size() - 1) {
                    pageIndicator.setVisibility(View.GONE);
                } else {
                    pageIndicator.setVisibility(View.VISIBLE);
                }
                //处理item动画的起始播放时机
                if (guideItems != null) {
                    for (int i = 0; i < guideItems.size(); i++) {
                        // Since the adapter count equals the list size, position % size is just
                        // position. Only the selected page animates, and every other page is
                        // stopped.
                        if (i == position % guideItems.size()) {
                            guideItems.get(i).startAnimation();
                        } else {
                            guideItems.get(i).stopAnimation();
                        }
                    }
                }

                // Swiping is turned off on reaching the paywall and nothing here turns it back on,
                // so the user stays on that page.
                if (position == guideItems.size() - 1) {
                    viewPager.setEnableScroll(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Only the indicator is moved to the last dot when the guide was already read. The pager's
        // current item is not changed here.
        boolean isGuideRead = SPUtils.getInstance().getBoolean("is_read_guide");
        pageIndicator.setCurrentItem(isGuideRead ? guideItems.size() - 1 : 0);

        // Check deep link
        checkStartupConditions();

        // Install reporting is delayed through delayInstallWork rather than run during view setup.
        if (App.instance.shouldReportInstall()) {
            delayInstallWork();
        }
    }

    private void resumeAnimationDeferred() {
        resumeAnimation();
    }

    /**
     * The 100ms delay lets the pager settle before the current page's animation is resumed. The
     * isDeep flag is not used here; the deep link is re-validated directly.
     */
    private void onDeepLinkCheck(boolean isDeep) {
        new Handler().postDelayed(() -> resumeAnimationDeferred(), 100);

        // Deep links only bypass the guide after the first launch. On first launch the guide is
        // always shown.
        if (!StartupChecker.isFirstLaunch()) {
            if (DeepLinkHelper.getInstance().isValidDeepLink(DeepLinkHelper.getInstance().getDeepLink())) {
                goToMainActivity();
            }
        }
    }

    private void checkStartupConditions() {
        // Any exception from the startup check is printed and swallowed so the guide still opens.
        try {
            new StartupChecker(this).check(isDeep -> {
                onDeepLinkCheck(isDeep);
            });
            if (App.instance.pauseGuideAnimation) {
                pauseAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber
    private void onLoginBack(LoginBackEvent event){
        // Ignored unless install-time login is enabled in remote config. requireLogin is the
        // inverse of the optional-login flag.
        if(RemoteConfigManager.getInstance().isInstallLoginEnabled()){
            SubscribeManager.getInstance().requireLogin = !RemoteConfigManager.getInstance().isLoginOptional();
            launchMainOrFinish();
        }
    }

    @Subscriber
    private void onShowMainSubSuccessLottieEvent(NotifyMainSubSuccessEvent event) {
        // When install login is enabled, the fourth dialog argument becomes false.
        boolean useFToken = RemoteConfigManager.getInstance().isInstallLoginEnabled();
        DialogUtils.Companion.showSubscribeSuccessDialog(event.getActivity(), false, false, !useFToken, new Runnable() {
            @Override
            public void run() {
                // Remote config is read again when the dialog's callback runs, not when the event
                // arrived.
                if(RemoteConfigManager.getInstance().isInstallLoginEnabled()){
                    // Opens the login screen by an action string instead of a class reference.
                    startActivity(new Intent("com.caldebex.fotor.login.LoginInstallActivity"));
                }else {
                    SubscribeManager.getInstance().requireLogin = !RemoteConfigManager.getInstance().isLoginOptional();
                    launchMainOrFinish();
                }
            }
        });
    }

    @Subscriber
    private void onStartHome(StartHomeEvent event) {
        goToMainActivity();
    }

    /**
     * Avoids creating a second main screen: if MainActivity is already in the stack, this activity
     * simply finishes.
     */
    private void launchMainOrFinish() {
        try {
            backPressBlocked = false;
            Class mainActivityCls = Class.forName("com.caldebex.fotor.MainActivity");
            if (!ActivityUtils.isActivityExistsInStack(mainActivityCls)) {
                goToMainActivity();
            } else {
                finish();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    private void pauseAnimation() {
        int position = viewPager.getCurrentItem();
        if (position > -1 && position < guideItems.size()) {
            IGuideItem guideItem = guideItems.get(position);
        }
    }

    /**
     * The bounds check guards against an empty list or an out-of-range current item before
     * indexing.
     */
    private void resumeAnimation() {
        int position = viewPager.getCurrentItem();
        if (position > -1 && position < guideItems.size()) {
            IGuideItem guideItem = guideItems.get(position);
            if (guideItem != null) {
                guideItem.startAnimation();
            }
        }
    }


    @Override
    public void cancelPay() {
        // The event is posted only when the manager reports that the first cancel dialog was
        // shown. Returning null satisfies the callback's return type.
        SubCancelDialogManager.Companion.getInstance().showCancelDialog(SubscribeManager.getInstance().getCurrentSubscription(), getSupportFragmentManager(), isShowFirstCancelDialog -> {
            if (isShowFirstCancelDialog) {
                EventBus.getDefault().post(new SubscribeCancelEvent());
            }
            return null;
        });
    }

    @Override
    public void dismissLoading() {
        SubscribeDialogUtils.getInstance().dismissLoading();
    }

    public void goToMainActivity() {
        // Clears the guide flag so the next launch goes straight to the main screen.
        AppPreferences.setShowGuide(this, false);
        // 设置主页面Tab显示位置为0
        SettingsManager.getInstance().setHomeTabIndex(0);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Calls the superclass directly, so this activity closes even when backPressBlocked is
        // true.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_feed_guide_testa);
        // Registering before initView lets the event handlers receive events posted during
        // startup.
        EventBus.getDefault().register(this);
        initView();
        // The cancel-dialog manager is reset on both create and destroy, so dialog state does not
        // carry over between guide sessions.
        SubCancelDialogManager.Companion.getInstance().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each page releases its own resources after the superclass has run its destroy logic.
        for (IGuideItem item : guideItems) {
            item.release();
        }
        EventBus.getDefault().unregister(this);
        SubscribeManager.getInstance().unregisterView(this);
        SubscribeManager.getInstance().unregisterListener(this);
        SubCancelDialogManager.Companion.getInstance().reset();
    }


    @Override
    public void showSubscribeLoading(int showWhat) {
        SubscribeDialogUtils.getInstance().showLoading(this, showWhat, true);
    }

    @Override
    public void showToast(String tip) {
        SubscribeManager.getInstance().showToast(this, tip);
    }

    @Override
    public void onSubscribeStateChanged() {

    }


    /**
     * 订阅引导页
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same item object that instantiateItem added for that position.
            container.removeView(guideItems.get(position % guideItems.size()));
        }

        @Override
        public int getCount() {
            return guideItems.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                // A failure to add the page, for example when it already has a parent, is printed
                // and the item is still returned as the page key.
                container.addView(guideItems.get(position % guideItems.size()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return guideItems.get(position % guideItems.size());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the page itself, so identity comparison is
            // enough.
            return view == object;
        }
    }
}
