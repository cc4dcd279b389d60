/*
 * Runs the collage template picker: a ViewPager holding the classic template page at index 0 and
 * the poster page at index 1, with template choices passed up through PickerCallback. It keeps a
 * selected and a pending collage ratio, pushes ratio changes into the classic page when that page
 * is current, and on detach reapplies the pending ratio if the two differ. A floating ad from
 * FotorAdManager is shown, and shown again when the manager reports a different entry.
 * restorePageState, resetFragments and onClick use views that createView binds, and onStop
 * unregisters listeners and detaches the pager adapter.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import com.bumptech.glide.Glide;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.collage.CollageHost;
import com.caldebex.fotorsdk.collage.CollageModule;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.airbnb.lottie.LottieComposition;
import com.tradplus.ads.ob2;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own views, its pages' purchase and selection callbacks, store pack events and
 * page changes, and passes itself to each page it creates.
 */
public class TemplatePicker extends CollageModule implements View.OnClickListener, BaseVFragment.PackPurchaseListener,
        StoreManager.PackDownloadListener, BaseVFragment.TemplateSelectionListener, ViewPager.OnPageChangeListener,
        RatioPickerHost, LifecycleOwner {

    /**
     * Console logger; only the attach and detach messages in onStart and onDetach use it.
     */
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TemplatePicker.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private ImageButton backButton;
    private FotorImageButton ratioButton;
    private FotorNewIndicatorBtn storeButton; //商店按钮
    private FotorTextView switchButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FrameLayout adContainer; //拼图广告 - 加载前是不可见的
    private ImageView adImage, adCloseButton; //拼图广告图片
    private LottieAnimationView adLottieView;
    private View helpButton;
    private View eventLockView;
    private FOTipsGuideView tipsGuideView;
    /**
     * Dot whose visibility follows the read-state entry with key 10, observed in setupPages.
     */
    private View newResourceDot;
    private TemplatePagerAdapter pagerAdapter;

    /**
     * Null until setupPages; after that index 0 is the classic page and 1 the poster page, and the
     * same list backs pagerAdapter, so positions here match pager positions.
     */
    private List<BaseVFragment> fragments = null;

    /**
     * Written only by onPageSelected and read only by getCurrentPosition.
     */
    private int currentPosition;

    /**
     * Passed to the classic page's onVisibilityChanged once in setupPages, so it must be set
     * before createView to take effect.
     */
    private boolean showPosterTemplates;

    private PickerCallback callback;

    /**
     * Chooses the home page: 2 or 0 mean page 0, and any other value means page 1;
     * restorePageState, the back button and the switch button all read it.
     */
    private int templateMode = 2;

    /**
     * Handed to both pages in setupPages, so setLifecycle must come before createView;
     * getLifecycle does not return it.
     */
    private Lifecycle lifecycle;
    /**
     * Set when the user closes the ad; nothing here clears it, and once it is set
     * onAdVisibilityChanged stops animating the container.
     */
    private boolean adClosedByUser = false;
    ob2 adTracker;
    /**
     * Shared by the image and Lottie views; it does nothing without an ad, and otherwise reports
     * the click and jumps to the ad's target, which requires context to be a FragmentActivity.
     */
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentAd == null) {
                return;
            }
            AnalyticsHub.reportSingle("promotional_click", "item", "window_button_collage_" + currentAd.getId());
            if (adTracker != null) {
                adTracker.k("click", "window_button_collage", String.valueOf(currentAd.getId()));
            }
            JumpHelper.jump((FragmentActivity) context, currentAd.getTarget());
        }
    };
    /**
     * Ad entry on display, or null; refreshAd and adLoadListener compare it by reference, so an
     * equal but new object still triggers showAd.
     */
    FullAdResp.AdvertisementsEntity currentAd;
    private boolean adRefreshPending = false;
    /**
     * Registered in loadAd and removed in release and onStop; each finished puzzle load re-reads
     * the entry and redraws only when the reference changed.
     */
    private FotorAdManager.AdLoadListener adLoadListener = new FotorAdManager.AdLoadListener() {
        @Override
        public void onLoadPuzzleFinish() {
            final FullAdResp.AdvertisementsEntity puzzleEntry = FotorAdManager.getInstance().getPuzzleEntry(context);
            if (puzzleEntry != currentAd) {
                currentAd = puzzleEntry;
                showAd();
            }
        }
    };

    public TemplatePicker(CollageHost host) {
        super(host);
        StoreManager.getInstance().addListener(this);
        // Starts at 1:1 with index 0, and pending equals selected, so syncPendingRatio in onDetach
        // has nothing to reapply until the two diverge.
        this.selectedRatio = new CommonRatioInfo(CommonRatioInfo.Ratio.CROP_1_1, 0);
        this.pendingRatio = this.selectedRatio;
        this.ratioIndex = 0;
    }

    /**
     * LifecycleOwner API
     * @return the lifecycle of the host activity
     */
    @Override
    public Lifecycle getLifecycle() {
        // Uses the activity's lifecycle rather than the lifecycle field, so the read-state
        // observer in setupPages lives as long as the activity; a context that is not a
        // FragmentActivity fails with ClassCastException.
        return ((FragmentActivity) context).getLifecycle();
    }

    @Override
    public void applyRatioIndex(int position) {
        final CommonRatioInfo selectedRatio = CommonRatioInfo.genCollageRatios().get(position);
        this.applyRatioToClassic(selectedRatio);
    }

    public interface PickerCallback {
        void onTemplateSelected(TemplatePicker self, TemplateParam param, TemplateCategory category);

        void onCloseRequested(TemplatePicker self);
    }

    /**
     * createPage returns the stored instance for the position instead of building a new one, so
     * each page object and its state outlive the adapter.
     */
    private class TemplatePagerAdapter extends VFragmentPagerAdapter {

        private List<BaseVFragment> fragments;

        public TemplatePagerAdapter(List<BaseVFragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public BaseVFragment createPage(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each page's title resource, read through the picker's context.
            return context.getText(this.fragments.get(position).getTitleRes());
        }
    }

/**
 * The container is hidden first and shown only after the Lottie composition or the Glide image has
 * loaded, so a failed load leaves it hidden.
 */
private void showAd() {
    // Stops once the activity is finishing, before any view or Glide request is touched.
    if (context instanceof Activity && ((Activity) context).isFinishing()) {
        return;
    }
    // Hides the previous ad first, so a null entry ends with the container hidden.
    adContainer.setVisibility(View.GONE);
    if (currentAd == null) {
        return;
    }
    if (adTracker != null) {
        adTracker.k("show", "window_button_collage", String.valueOf(currentAd.getId()));
    }
    // Lottie ads load their animation from the cover URL; all others load the cover as an image.
    if (currentAd.isLottieType()) {
        adLottieView.setFailureListener(TemplatePicker::onAdLottieFailure);

        adLottieView.addLottieOnCompositionLoadedListener(this::onAdLottieReady);

        adLottieView.setAnimationFromUrl(currentAd.getCover());
    } else {
        Glide.with(context).load(currentAd.getCover())
                .error(R.color.store2_image_bg)
                .placeholder(R.color.store2_image_bg)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide, which puts the error colour
                        // into adImage; the container is not shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The container appears only once a real drawable has arrived; returning
                        // false still lets Glide set it into adImage.
                        adContainer.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(adImage);
    }
    // Listeners are set again on each call, and adClickListener reads currentAd at click time, so
    // clicks act on the entry now shown.
    adCloseButton.setOnClickListener(this::onAdCloseClicked);

    adImage.setOnClickListener(adClickListener);
    adLottieView.setOnClickListener(adClickListener);
    String adId = "window_button_collage_" + currentAd.getId();
    // The show event is reported as soon as loading starts, before the container is visible.
    AnalyticsHub.reportSingle("promotional_show", "item", adId); }

    /**
     * Last direction animated; it starts true to match a container resting at translation 0 and
     * full alpha.
     */
    boolean adVisible = true;

    /**
     * Ignored when there is no ad, when the user has closed it, or when the requested state equals
     * adVisible. Hiding slides the container 48dp along x and fades alpha from 1 to 0.5; showing
     * slides it back to 0 and fades from 0.5 to 1. New animators are built on every call, and
     * setAutoCancel(true) makes each one cancel any running animator on the same target and
     * property when it starts, so a quick hide followed by a show does not fight.
     */
    @Override
    public void onAdVisibilityChanged(boolean visibility) {
        LogUtils.d("adViewVisableChange---" + visibility);
        if (currentAd != null && !adClosedByUser) {
            if (adVisible == visibility) {
                return;
                }
        // dp2px turns 48dp into pixels, for example 144px on a screen with three pixels per dp.
        ObjectAnimator transXHide = ObjectAnimator.ofFloat(adContainer, View.TRANSLATION_X, SizeUtils.dp2px(48) * 1f);
        ObjectAnimator transXShow = ObjectAnimator.ofFloat(adContainer, View.TRANSLATION_X, 0f);
        ObjectAnimator transAShow = ObjectAnimator.ofFloat(adContainer, View.ALPHA, 0.5f, 1f);
        ObjectAnimator transAHide = ObjectAnimator.ofFloat(adContainer, View.ALPHA, 1f, 0.5f);
        transXHide.setAutoCancel(true);
        transXShow.setAutoCancel(true);
        transAShow.setAutoCancel(true);
        transAHide.setAutoCancel(true);
        if (visibility) {
            adVisible = true;
            //展示
            transXHide.cancel();
            transAHide.cancel();

            transXShow.start();
            transAShow.start();

        } else {
            adVisible = false;
            //隐藏
            transXShow.cancel();
            transAShow.cancel();

            transXHide.start();
            transAHide.start();
        }
    }
}

    /**
     * Registers adLoadListener before the first showAd so that a load finishing later still
     * refreshes the ad; the entry read here may be null, in which case showAd only hides the
     * container.
     */
    private void loadAd() {
        currentAd = FotorAdManager.getInstance().getPuzzleEntry(context);

        FotorAdManager.getInstance().addLoadListener(this.adLoadListener);

        TemplatePicker.this.showAd();

    }

    /**
     * Builds the two pages in a fixed order, classic then poster, and wires each to this picker
     * for selections and purchases; only the classic page receives showPosterTemplates. viewPager
     * must already be bound, as it is in createView.
     */
    private void setupPages() {
        this.fragments = new ArrayList<>();
        final ClassicSFragment templateFragment = new ClassicSFragment(this.host, this);
        templateFragment.setPluginService(this.pluginService);
        templateFragment.onVisibilityChanged(this.showPosterTemplates);
        templateFragment.setTemplateSelectionListener(this);
        templateFragment.setPackPurchaseListener(this);
        templateFragment.setLifecycle(lifecycle);
        this.fragments.add(templateFragment);
        final PosterSFragment posterFragment = new PosterSFragment(this.host, this);
        posterFragment.setTemplateSelectionListener(this);
        posterFragment.setPackPurchaseListener(this);
        posterFragment.setPluginService(this.pluginService);
        posterFragment.setLifecycle(lifecycle);
        this.fragments.add(posterFragment);
        this.pagerAdapter = new TemplatePagerAdapter(this.fragments);
        viewPager.setAdapter(this.pagerAdapter);
        // Observed with this picker as the owner, so updates follow the activity lifecycle that
        // getLifecycle returns.
        LocalResManager.getInstance().getReadStates().observe(this, new Observer<SparseArray<Boolean>>() {
            @Override
            public void onChanged(SparseArray<Boolean> states) {
                if (states != null) {
                    // Only the entry with key 10 matters; a null value counts as false and hides
                    // the dot.
                    for (int i = 0; i < states.size(); i++) {
                        if (states.keyAt(i) == 10) {
                            final Boolean newState = states.get(states.keyAt(i));
                            if (newResourceDot != null) {
                                newResourceDot.setVisibility(newState != null && newState ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            }
        });
        LocalResManager.getInstance().updateReadStates();
    }

    /**
     * Runs at most once. Inflating with attachToRoot true returns root itself, so the strip is
     * looked up inside root. The strip, not the pager, gets this as its page-change listener, and
     * only when viewPager is already set; the strip starts hidden.
     */
    private void setupTabStrip(LayoutInflater inflater, ViewGroup root) {
        if (this.tabStrip == null) {
            final View tabStripView = inflater.inflate(R.layout.fotor_pager_tabstrip, root, true);
            tabStrip = (PagerSlidingTabStrip) tabStripView.findViewById(R.id.home_contest_pager_tabstrip);
            if (viewPager != null) {
                tabStrip.setViewPager(viewPager);
                tabStrip.setOnPageChangeListener(this);
            }
            tabStrip.setVisibility(View.GONE);
        }
    }
    private static void onAdLottieFailure(Throwable throwable) {
        // 加载失败时广告容器保持隐藏
    }

    private void onAdLottieReady(LottieComposition lottieComposition) {
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container even when there is no entry and sets adClosedByUser, so later visibility
     * changes leave it alone; with an entry, it also reports the close and tells the ad manager to
     * close that entry.
     */
    private void onAdCloseClicked(View view) {
        adContainer.setVisibility(View.GONE);
        adClosedByUser = true;
        if (currentAd == null) {
            return;
        }
        if (adTracker != null) {
            adTracker.k("close", "window_button_collage", String.valueOf(currentAd.getId()));
        }
        String adId = "window_button_collage_" + currentAd.getId();
        AnalyticsHub.reportSingle("promotional_close", "item", adId);
        FotorAdManager.getInstance().closeFloatingAdEntry(currentAd);
    }

    /**
     * Returning true consumes every touch, so while setActive(true) shows the lock view the pages
     * underneath receive no touches.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Binds views before anything uses them: setActive needs eventLockView, setupPages needs
     * viewPager, setupTabStrip links the strip to that pager, and loadAd needs the ad views. The
     * application context must be an xa2, or the cast fails.
     */
    @Override
    protected void createView() {
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        adTracker = ((xa2) context.getApplicationContext()).p();
        view = inflater.inflate(R.layout.fotor_collage_template_picker_page, null);
        adContainer = (FrameLayout) view.findViewById(R.id.fm_adview);
        adImage = (ImageView) view.findViewById(R.id.ad_image);
        adLottieView = view.findViewById(R.id.ad_lottie);
        newResourceDot = view.findViewById(R.id.dot_store_new_resouce);
        adCloseButton = (ImageView) view.findViewById(R.id.ad_close);
        helpButton = view.findViewById(R.id.help_image);
        helpButton.setOnClickListener(this);
        tipsGuideView = (FOTipsGuideView) view.findViewById(R.id.tipsGuideView);
        viewPager = view.findViewById(R.id.fotor_collage_template_picker_viewpager);
        backButton = view.findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);
        ratioButton = view.findViewById(R.id.fotor_collage_ratio_status_btn);
        ratioButton.setOnClickListener(this);
        eventLockView = view.findViewById(R.id.fotor_collage_template_event_lock_view);
        eventLockView.setOnTouchListener((v, event) -> TemplatePicker.consumeTouch(v, event));
        // 商店按钮，不是红点
        storeButton = view.findViewById(R.id.fotor_collage_store);
        storeButton.setOnClickListener(this);
        switchButton = view.findViewById(R.id.switch_button);
        switchButton.setOnClickListener(this);
        this.setActive(false);
        this.setupPages();
        this.setupTabStrip(inflater, view.findViewById(R.id.template_content));
        loadAd();
    }

    /**
     * For example, mode 2 or 0 shows page 0 and labels the switch with the poster text, while mode
     * 1 shows page 1 with the classic label; the move is not animated and the switch is always
     * made visible.
     */
    public void restorePageState() {
        if (templateMode == 2 || templateMode == 0) {
            viewPager.setCurrentItem(0, false);
            switchButton.setText(R.string.fotor_collage_template_poster);
        } else {
            viewPager.setCurrentItem(1, false);
            switchButton.setText(R.string.fotor_collage_template_classic);
        }
        switchButton.setVisibility(View.VISIBLE);
    }

    public ImageButton getBackButton() {
        return this.backButton;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * True only for mode 2, although every caller here treats mode 0 the same way by checking it
     * alongside.
     */
    public boolean isPosterMode() {
        return this.templateMode == 2;
    }

    /**
     * Reports the upgrade event whenever pages exist, then reloads only the first page whose
     * plugin key equals the pack type; the other pages are left unchanged.
     */
    @Override
    public void onPackPurchased(PurchasedPack pack) {
        if (this.fragments != null) {
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "collage");
            for (int i = 0; i < this.fragments.size(); i++) {
                BaseVFragment fragment = this.fragments.get(i);
                if (fragment != null && fragment.getPluginKey().equals(pack.getType())) {
                    fragment.reloadData();  // 重新加载布局
                    return;
                }
            }
        }
    }

    /** The screen is going away: the picker stops hearing of pack downloads and ad loads. */
    public void release() {
        // onStop makes the same two removals.
        StoreManager.getInstance().removeListener(this);
        FotorAdManager.getInstance().removeLoadListener(this.adLoadListener);
    }

    /**
     * Uses the same check as adLoadListener: it compares by reference and redraws only when the
     * entry changed, and a change to null hides the container through showAd.
     */
    public void refreshAd() {
        final FullAdResp.AdvertisementsEntity puzzleEntry = FotorAdManager.getInstance().getPuzzleEntry(context);
        if (puzzleEntry != currentAd) {
            currentAd = puzzleEntry;
            showAd();
        }
    }

    /**
     * The page is switched before the id is parsed, so a non-numeric or null packId
     * (Long.parseLong throws NumberFormatException for both) leaves the new page shown without
     * scrolling; position indexes fragments directly, so it must be 0 or 1.
     */
    public void openPageAt(int position, String packId) {
        if (this.viewPager == null) {
            return;
        }

        this.viewPager.setCurrentItem(position, true);
        // 跳转到指定游标
        try {
            long itemId = Long.parseLong(packId);
            this.fragments.get(position).scrollToItem(itemId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value; the page moves when restorePageState runs, for example in onStart.
     */
    public void setTemplateMode(int mode) {
        this.templateMode = mode;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public void setShowPosterTemplates(boolean showPosterTemplates) {
        this.showPosterTemplates = showPosterTemplates;
    }

    /**
     * Looked up once when the picker is constructed and handed to both pages in setupPages.
     */
    private final PluginService pluginService = host.getService(PluginService.class);

    /**
     * Ratio most recently accepted by applyRatioToClassic or applyRatioIfChanged; getSelectedRatio
     * returns it.
     */
    private CommonRatioInfo selectedRatio;
    /**
     * Ratio that onDetach returns to; selectPendingRatio sets it, and so does template selection,
     * which copies the selected ratio into it.
     */
    private CommonRatioInfo pendingRatio;
    /**
     * Enum ordinal of the selected ratio, not its position in genCollageRatios.
     */
    private int ratioIndex;

    @Override
    public void selectPendingRatio(int position) {
        final CommonRatioInfo selectedRatio = CommonRatioInfo.genCollageRatios().get(position);
        this.pendingRatio = selectedRatio;
        this.applyRatioToClassic(selectedRatio);
    }

    /**
     * Accepts the ratio when its enum differs from the selected one, and always when its crop
     * ratio is 0f; for example, with 1:1 selected, picking 1:1 again with a nonzero crop ratio
     * changes nothing. The classic page is updated only if it is the current page and the adapter
     * is attached; otherwise only the fields change.
     */
    private void applyRatioToClassic(CommonRatioInfo selectedRatio) {
        if (selectedRatio.getRatio().cropRatio() == 0f || selectedRatio.getRatio() != this.selectedRatio.getRatio()) {
            this.selectedRatio = selectedRatio;
            this.ratioIndex = this.selectedRatio.getRatio().ordinal();

            if (viewPager != null && viewPager.getAdapter() != null) {
                final BaseVFragment fragment = this.pagerAdapter.createPage(viewPager.getCurrentItem());
                if (fragment != null && fragment instanceof ClassicSFragment) {
                    final ClassicSFragment classic = (ClassicSFragment) fragment;
                    classic.updateTemplatesForRatio(selectedRatio);
                }
            }
        }
    }

    @Deprecated
    private void resetPendingState() {
    }

    /**
     * Called from onDetach: when the selected and pending ratio enums differ, the pending ratio is
     * applied again.
     */
    private void syncPendingRatio() {
        if (selectedRatio.getRatio() != pendingRatio.getRatio()) {
            applyRatioIfChanged(pendingRatio);
        }
    }

    /**
     * Like applyRatioToClassic, but it accepts unconditionally when the ratio's ordinal is 0
     * rather than when its crop ratio is 0f, and it tells the classic page through selectRatio
     * instead of updateTemplatesForRatio.
     */
    private void applyRatioIfChanged(CommonRatioInfo selectedRatio) {
        if (selectedRatio.getRatio().ordinal() == 0 || selectedRatio.getRatio() != this.selectedRatio.getRatio()) {
            this.selectedRatio = selectedRatio;
            this.ratioIndex = this.selectedRatio.getRatio().ordinal();

            if (viewPager != null && viewPager.getAdapter() != null) {
                final BaseVFragment fragment = this.pagerAdapter.createPage(viewPager.getCurrentItem());
                if (fragment instanceof ClassicSFragment) {
                    ((ClassicSFragment) fragment).selectRatio(selectedRatio);
                }
            }
        }
    }

    /**
     * Runs the switch button's onClick branch exactly as a tap would, including the preference
     * check.
     */
    public void clickSwitchButton() {
        switchButton.performClick();
    }

    @Override
    public CommonRatioInfo getSelectedRatio() {
        return this.selectedRatio;
    }

    /**
     * Reset fragment state
     *
     * @param changePageToClassic 是否将当前页切到经典模板
     */
    public void resetFragments(boolean changePageToClassic) {
        // Requires createView to have run, because a null fragments list fails in this loop; every
        // page is reset before the optional move to page 0.
        for (BaseVFragment fragment : fragments) {
            fragment.resetState(true);
        }

        if (changePageToClassic) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public int getCurrentPageIndex() {
        // Reads the pager's live position, unlike getCurrentPosition, which returns the last
        // onPageSelected value.
        return this.viewPager.getCurrentItem();
    }

    public void updateTabs() {
        // Clears the dot on each tab, one per page.
        for (int i = 0; i < this.fragments.size(); i++) {
            // 设置“有新的”小圆点 默认不显示
            tabStrip.setNewDotShown(i, false);
        }
    }

    public void applyToolbarInset(Rect insets) {
        this.view.findViewById(R.id.tempToolbar).setPadding(0, insets.top, 0, 0);  // 让空白部分填充到顶部弹窗状态栏
    }

    @Override
    public void onTemplateSelected(TemplateParam param, TemplateCategory category, BaseVFragment adapter) {
        this.resetPendingState();

        // 保留当前比例，离开页面时不再还原
        this.pendingRatio = this.getSelectedRatio();

        // just proxy to back
        if (this.callback != null) {
            this.callback.onTemplateSelected(this, param, category);
        }
        // Every page, not only the one that made the selection, is told it is hidden.
        final List<BaseVFragment> list = this.fragments;
        for (BaseVFragment fragment : list) {
            fragment.onVisibilityChanged(false);
        }
    }

    @Override
    public void onCategoryUpdated(TemplateCategory category, BaseVFragment adapter) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) == adapter) {
                final boolean loaded = adapter.isLoaded();
                if (loaded && i == this.viewPager.getCurrentItem()) {
                    continue;
                }
                // 更新指示器
                this.tabStrip.setNewDotShown(i, loaded);
                break;
            }
        }
    }

    @Override
    public void onPackDownloadStart(PurchasedPack pack) {

    }

    @Override
    public void onPackProgress(PurchasedPack pack, float progress) {
    }

    @Override
    public void onPackStatusChanged(PurchasedPack pack, int status) {
    }

    @Override
    public void setActive(boolean active) {
        // Showing the lock view makes consumeTouch swallow every touch over the pages.
        eventLockView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Back: the home page is 0 for modes 2 and 0 and 1 otherwise. On the home page the button
        // asks the callback to close; on any other page it returns home and restores the switch
        // and the close icon. For example, mode 1 on page 0 moves to page 1. Without a callback
        // the button does nothing.
        if (v == this.backButton) {
            if (this.callback != null) {
                int currentIndex = this.viewPager.getCurrentItem();
                if (currentIndex == ((isPosterMode() || templateMode == 0) ? 0 : 1)) {
                    this.callback.onCloseRequested(this);
                } else {
                    switchButton.setVisibility(View.VISIBLE);
                    this.viewPager.setCurrentItem(((isPosterMode() || templateMode == 0) ? 0 : 1), true);
                    backButton.setImageResource(R.drawable.fotor_ic_close_white);
                }
            }
        } else if (v == this.ratioButton) {
            // Ratio: toggles the selected state, tints the button while it is selected, and tells
            // the classic page, if it is current, to show or hide its option bar.
            this.ratioButton.setSelected(!this.ratioButton.isSelected());

            if (this.ratioButton.isSelected()) {
                this.ratioButton.setColorFilter(context.getResources().getColor(R.color.colcor_2c7dfa));
            } else {
                this.ratioButton.setColorFilter(null);
            }

            if (viewPager != null && viewPager.getAdapter() != null) {
                final BaseVFragment fragment = this.pagerAdapter.createPage(viewPager.getCurrentItem());
                if (fragment instanceof ClassicSFragment) {
                    fragment.onOptionBarVisibilityChanged(this.ratioButton.isSelected());
                }
            }
        } else if (v == this.storeButton) {
            // 直接打开商店
            host.getStore().openResource(null, null);
            AnalyticsHub.reportSingle("collage_store_click", "item", "navigation");
        } else if (v == this.helpButton) {
            JumpHelper.jump(host.getSupportFragmentActivity(), "fotor://helpcenter?from=collage");
        } else if (v == this.switchButton) {
            // The switch flips pages only when the key_magazine_show preference is true (false
            // when unset); it then moves to the page that is not home, hides itself and shows the
            // back arrow. Otherwise a deep link opens outside the picker.
            boolean isShow = SPUtils.getInstance().getBoolean("key_magazine_show");
            if (isShow) {
                if (isPosterMode() || templateMode == 0) {
                    viewPager.setCurrentItem(1, true);
                } else {
                    viewPager.setCurrentItem(0, true);
                }
                switchButton.setVisibility(View.GONE);
                backButton.setImageResource(R.drawable.fotor_actionbar_back);
            } else {
                String url = "fotor://design/searchResult?size=108bc317-044c-4089-93be-4e93c7d26897&sort=recommend";
                JumpHelper.jump((FragmentActivity) context, url);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // NO OP
    }

    @Override
    public void onPageScrolled(int leftItemIndex, float offset, int offsetSize) {
        // NO OP
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        if (position == 1) {
            AnalyticsHub.reportSingle("collage_type_click", "item", "magazine");
        }
        this.fragments.get(position).onReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.setActive(false);
        logger.info("onAttached");
        if (this.fragments != null && this.viewPager != null) {
            int position = this.viewPager.getCurrentItem();
            final BaseVFragment fragment = this.fragments.get(position);
            fragment.onReady();
        }
        restorePageState();
    }

    @Override
    public void onStop() {
        super.onStop();
        StoreManager.getInstance().removeListener(this);
        FotorAdManager.getInstance().removeLoadListener(this.adLoadListener);
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
        }

        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.setActive(false);
        logger.info("onDetached");
        if (this.fragments != null) {
            for (BaseVFragment vFragment : this.fragments) {
                if (vFragment != null) {
                    vFragment.onHide();
                }
            }
        }
        this.syncPendingRatio();
    }

    @Override
    public boolean canExit() {
        if (this.callback != null) {
            this.callback.onCloseRequested(this);
        }
        return true;
    }

    @Override
    public void onPackUpgraded(PurchasedPack pack, String packType) {
        if (this.fragments != null) {
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "collage");
            for (int i = 0; i < this.fragments.size(); i++) {
                BaseVFragment fragment = this.fragments.get(i);
                if (fragment != null && fragment.getPluginKey().equals(pack.getType())) {
                    fragment.onPackUpdated(pack);
                    return;
                }
            }
        }
    }


}
