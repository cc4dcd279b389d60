/*
 * Runs the collage template picker screen: a two-tab pager of template pages, a tab strip, back,
 * ratio and store buttons, a touch-blocking lock overlay and an optional promotional ad.
 * createView looks up the views, then builds the pages, then the tab strip, then loads the ad, and
 * each step relies on the ones before it. Template choices from the pages come back through
 * onTemplateSelected and go on to the Callback2 owner. Store pack events are routed to the page
 * whose pack type matches. The chosen ratio is kept here and exposed through getRatio, and the
 * ratio in effect at the last applied template is restored when the picker is destroyed.
 */
package com.caldebex.fotorsdk.collage.tp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.collage.CollageBaseView;
import com.caldebex.fotorsdk.collage.CollageEnvironment;
import com.caldebex.fotorsdk.collage.R;
import com.caldebex.fotorsdk.collage.entity.ui.TemplateCategory;
import com.caldebex.fotorsdk.collage.params.TemplateParam;
import com.caldebex.fotorsdk.collage.widget.RatioMode;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorNewIndicatorBtn;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TemplatePicker extends CollageBaseView implements View.OnClickListener,
        BaseVFragment.TemplateListener, StoreManager.PackDownloadListener, BaseVFragment.PickerListener, ViewPager.OnPageChangeListener, RatioProvider, LifecycleOwner {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TemplatePageAdapter pageAdapter;
    private Callback2 callback;
    private List<BaseVFragment> fragments = null;
    private ImageButton backButton;
    private FotorNewIndicatorBtn storeButton;
    private FotorImageButton ratioButton;
    private View lockView;
    private int currentPage;
    private FrameLayout adView;
    private ImageView adImage;
    private ImageView adCloseButton;
    /**
     * Ad on display, or null when none is available; the click handlers read this field when they
     * run, so a later reload changes what they log and open.
     */
    FullAdResp.AdvertisementsEntity adData;
    /**
     * Set once the user closes the ad or it expires; after that, visibility changes no longer
     * animate it.
     */
    private boolean adClosed = false;
    private View newResourceDot;
    /**
     * Last animated state, so repeated calls with the same visibility do nothing.
     */
    boolean adVisible = true;
    private ObjectAnimator adSlideAnim;
    private ObjectAnimator adFadeAnim;
    private final PluginService pluginService;

    /**
     * ratioCurrent is the ratio in use and drives the button icon; ratioPending is the ratio
     * captured when a template was last applied with the ratio button visible, and restoreRatio
     * returns to it; ratioIndex is the position in the click cycle.
     */
    private RatioMode ratioCurrent;
    private RatioMode ratioPending;
    private int ratioIndex;
    private static final String TAG = TemplatePicker.class.getSimpleName();
    private final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    private Lifecycle lifecycle;

    public TemplatePicker(CollageEnvironment host) {
        super(host);

        pluginService = host.getService(PluginService.class);
        // Registered here; onPause removes it.
        StoreManager.getInstance().addListener(this);

        // Starts at index 0 with pending sharing the same object, so restoreRatio does nothing
        // until the ratio changes.
        ratioCurrent = new RatioMode();
        ratioCurrent.setIndex(0);
        ratioPending = ratioCurrent;
        ratioIndex = 0;
    }

    /**
     * Inflates the tab strip into the container once; because attachToRoot is true, inflate
     * returns the container itself, so the strip is looked up inside it. createView calls this
     * after initPages, so the pager it binds to already has its adapter and pages.
     */
    private void initTabStrip(LayoutInflater inflater, ViewGroup container) {
        if (tabStrip == null) {
            View view = inflater.inflate(R.layout.fotor_pager_tabstrip, container, true);
            tabStrip = view.findViewById(R.id.home_contest_pager_tabstrip);
            if (viewPager != null) {
                tabStrip.setViewPager(viewPager);
                tabStrip.setOnPageChangeListener(this);

                // The first tab is the classic one, so the initial selection is logged as classic,
                // matching the label onPageSelected uses for index 0.
                Analytics.logEvent("collage_type_click", "item", "classic");
            }
        }
    }

    /**
     * Returns early when the new mode's value equals the current one; otherwise stores it, syncs
     * ratioIndex and the button icon, then tells the visible page if it is a ClassicSFragment.
     * Needs ratioButton, so it only works after createView.
     */
    private void setRatio(RatioMode ratio) {
        if (ratio.getValue() == ratioCurrent.getValue()) {
            return;
        }

        ratioCurrent = ratio;
        ratioIndex = ratioCurrent.getIndex();
        ratioButton.setImageResource(RatioMode.ICONS[ratioCurrent.getIndex()]);
        BaseVFragment page;

        // After onPause the pager has no adapter and pageAdapter is null, so the page lookup is
        // skipped; the icon has already changed by this point.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        page = pageAdapter.getItem(viewPager.getCurrentItem());
        if (page != null && page instanceof ClassicSFragment) {
            ((ClassicSFragment) page).onRatioChanged();
        }
    }

    /**
     * Shows the ad container only when an ad is held: it loads the cover with a placeholder colour
     * for both loading and failure, wires the close and open handlers, and logs one show event per
     * call. Does nothing while the hosting activity is finishing.
     */
    private void refreshAdView() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        if (adData == null) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(adData.getCover())
                    .placeholder(R.color.store2_image_bg)
                    .error(R.color.store2_image_bg)
                    .into(adImage);
            // Closing hides the view, sets adClosed to stop later slide animations, and marks the
            // ad read for two ad types.
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adView.setVisibility(View.GONE);
                    adClosed = true;
                    Analytics.logEvent("promotional_close", "item", "window_button_collage_" + adData.getId());
                    FotorAdManager.getInstance().markAdRead(adData, "type_edit", false);
                    FotorAdManager.getInstance().markAdRead(adData, "type_puzzke", true);
                }
            });
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logEvent("promotional_click", "item", "window_button_collage_" + adData.getId());
                    // Assumes the context is a FragmentActivity, as getLifecycle also does.
                    JumpUtils.jump((FragmentActivity) mContext, adData.getTarget());
                }
            });
            Analytics.logEvent("promotional_show", "item", "window_button_collage_" + adData.getId());
        }
    }

    /**
     * Picks an unread puzzle ad and refreshes at once, which hides the container when none is
     * found. When puzzle ads load later, the listener picks again only if no ad is held or the
     * held one is no longer valid, so a valid ad on screen is not swapped.
     */
    private void loadAd() {
        adData = FotorAdManager.getInstance().pickUnreadAd("type_puzzke");
        FotorAdManager.getInstance().addListener(new FotorAdManager.AdManagerListener() {
            @Override
            public void onPuzzleAdLoaded() {
                if (adData == null || !FotorAdManager.getInstance().isAdValid(adData, "type_puzzke")) {
                    adData = FotorAdManager.getInstance().pickUnreadAd("type_puzzke");
                    refreshAdView();
                }
            }
        });
        refreshAdView();
    }

    /**
     * Builds the two pages in tab order, classic then poster, each wired to this picker for
     * template and picker events and given the plugin service and the lifecycle held at this
     * moment. It then attaches the adapter and subscribes to tab-state updates.
     */
    private void initPages() {
        fragments = new ArrayList<>();
        BaseVFragment fragment;

        fragment = new ClassicSFragment(host, this);
        fragment.setPluginService(pluginService);
        fragment.setTemplateListener(this);
        fragment.setPickerListener(this);
        fragment.setLifecycle(lifecycle);
        fragments.add(fragment);

        fragment = new PosterSFragment(host, this);
        fragment.setTemplateListener(this);
        fragment.setPickerListener(this);
        fragment.setPluginService(pluginService);
        fragment.setLifecycle(lifecycle);
        fragments.add(fragment);

        pageAdapter = new TemplatePageAdapter(fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(this);

        // Observed with this picker as lifecycle owner, which resolves to the activity lifecycle,
        // so LiveData stops delivering once the activity is destroyed.
        LocalResManager.getInstance().getTabStatesLiveData().observe(this, new Observer<SparseArray<Boolean>>() {
            @Override
            public void onChanged(@Nullable final SparseArray<Boolean> tabStates) {
                if (tabStates != null) {
                    for (int index = 0; index < tabStates.size(); index++) {
                        // Only the entry with key 10 controls the store's new-resource dot; a
                        // missing or false value hides it.
                        if (tabStates.keyAt(index) == 10) {
                            Boolean hasNewResource = tabStates.get(tabStates.keyAt(index));
                            if (newResourceDot != null)
                                newResourceDot.setVisibility(hasNewResource != null && hasNewResource ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
        LocalResManager.getInstance().updateTabStates();
    }

    /**
     * Called from onDestroy; if the user cycled to another ratio after the last applied template,
     * this switches back to the ratio captured then.
     */
    private void restoreRatio() {
        if (ratioCurrent.getValue() != ratioPending.getValue()) {
            setRatio(ratioPending);
        }
    }

    private void clearCurrentPage() {
        int page = currentPage;
    }

    /**
     * The ratio button is shown only when the current page is a ClassicSFragment that supports
     * ratios; any other page, or a pager with no adapter, hides it.
     */
    private void updateRatioButton() {
        int visible = View.GONE;
        BaseVFragment page;

        if (viewPager != null && viewPager.getAdapter() != null) {
            page = pageAdapter.getItem(viewPager.getCurrentItem());
            if (page != null && page instanceof ClassicSFragment) {
                ClassicSFragment sfragment = (ClassicSFragment) page;
                visible = sfragment.isRatioSupported() ? View.VISIBLE : View.GONE;
            }
        }
        ratioButton.setVisibility(visible);
    }

    @Override
    public RatioMode getRatio() {
        return ratioCurrent;
    }

    /**
     * Switches to the given tab with a smooth scroll and asks that page to select the template
     * with the given numeric id. A non-numeric id is printed and ignored after the tab has already
     * switched; page must be 0 or 1 because only two pages exist.
     */
    public void loadPage(final int page, final String templatedId) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(page, true);
        try {
            final Long id = Long.parseLong(templatedId);
            final BaseVFragment fragment = fragments.get(page);
            fragment.selectTemplate(id);
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Only feeds the pages when initPages runs, so a later call does not reach them; the picker's
     * own getLifecycle reads the activity's lifecycle instead.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Refreshes the ratio button, then finds the reporting page's tab. If its content is not
     * ready, the new-dot there is hidden; if it is ready but on another tab, the dot is shown; a
     * ready page on the current tab leaves the dot unchanged.
     */
    @Override
    public void onCategoryChanged(TemplateCategory category, BaseVFragment fragment) {
        updateRatioButton();

        for (int index = 0; index < fragments.size(); index++) {
            if (fragments.get(index) == fragment) {
                boolean ready = fragment.isContentReady();
                if (!ready || index != viewPager.getCurrentItem()) {
                    tabStrip.setNewDotShown(index, ready);
                    break;
                }
            }
        }
    }

    @Override
    public void onTemplateSelected(TemplateParam item, TemplateCategory category, BaseVFragment
            fragment) {
        clearCurrentPage();

        // The ratio is saved as pending only while the button is visible, that is while the page
        // supports ratios; restoreRatio later returns to it.
        if (ratioButton.getVisibility() == View.VISIBLE) {
            ratioPending = getRatio();
        }
        if (callback != null) {
            callback.onApply(this, item, category);
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onPackPurchased(PurchasedPack pack) {

    }

    @Override
    public void onPackDownloaded(PurchasedPack pack) {
        // Pack events can arrive before createView has built the pages, since the listener is
        // registered in the constructor.
        if (fragments == null) {
            return;
        }
        Analytics.logEvent("edit_resource_upgrade_success", "item", "collage");
        // Only the first page whose pack type matches is reloaded; the success event above is
        // logged even when no page matches.
        for (int i = 0; i < fragments.size(); i++) {
            BaseVFragment fragment = fragments.get(i);
            if (fragment != null && fragment.getPackType().equals(pack.getType())) {
                fragment.reloadTemplates();
                break;
            }
        }
    }

    @Override
    public void onPackUpgraded(PurchasedPack pack, String orderId) {
        if (fragments == null) {
            return;
        }
        Analytics.logEvent("edit_resource_upgrade_success", "item", "collage");
        // Same matching as onPackDownloaded, but the matched page updates the pack in place
        // instead of reloading.
        for (int i = 0; i < fragments.size(); i++) {
            BaseVFragment fragment = fragments.get(i);
            if (fragment != null && fragment.getPackType().equals(pack.getType())) {
                fragment.updatePack(pack);
                break;
            }
        }
    }

    @Override
    public void onPackProgress(PurchasedPack pack, float process) {

    }

    @Override
    public void onPackState(PurchasedPack pack, int state) {

    }

    /**
     * Hiding slides the ad 48dp to the right and fades it to half opacity; showing slides it back
     * to offset 0 and fades it from half to full opacity. Calls are ignored when there is no ad,
     * after it is closed, or when the state is unchanged. Any running slide and fade are cancelled
     * first, so the new slide starts from the current offset.
     */
    @Override
    public void onAdVisibilityChanged(boolean isVisable) {
        LogUtils.d("adViewVisableChange---" + isVisable);
        if (adData == null || adClosed) {
            return;
        }

        if (adVisible == isVisable)
            return;
        float percent = 1;
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(adView, View.TRANSLATION_X, SizeUtils.dp2px(48.0f) * percent);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(adView, View.TRANSLATION_X, 0);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(adView, View.ALPHA, 0.5f, 1);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(adView, View.ALPHA, 1, 0.5f);
        if (adSlideAnim != null) {
            adSlideAnim.cancel();
        }
        if (adFadeAnim != null) {
            adFadeAnim.cancel();
        }
        if (isVisable) {
            adVisible = true;
            anim0.cancel();
            anim4.cancel();
            anim1.start();
            anim3.start();
            adSlideAnim = anim1;
            adFadeAnim = anim3;
        } else {
            adVisible = false;
            anim1.cancel();
            anim3.cancel();
            anim4.start();
            anim0.start();
            adSlideAnim = anim0;
            adFadeAnim = anim4;
        }
    }

    /**
     * The lock view consumes every touch that reaches it, so true shows it and blocks interaction,
     * and false removes it.
     */
    @Override
    public void setActive(boolean active) {
        lockView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlocks the picker and tells each page it is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActive(false);

        LOGGER.d("onAttached");
        if (fragments != null) {
            for (BaseVFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onAttached();
                }
            }
        }
    }

    /**
     * Always reports ready, after asking the callback to close the picker.
     */
    @Override
    public boolean isReady() {
        if (callback != null) {
            callback.onClose(this);
        }
        return true;
    }

    /**
     * Resets every page and optionally returns to the first tab; the pages must already be built.
     */
    public void resetFragments(boolean resetPager) {
        for (BaseVFragment fragment : fragments) {
            fragment.reset(true);
        }
        if (resetPager) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Stops store events and detaches the adapter; setRatio and updateRatioButton check for the
     * missing adapter before using pageAdapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        StoreManager.getInstance().removeListener(this);
        viewPager.setAdapter(null);
        pageAdapter = null;
    }

    /**
     * Unlocks the picker, tells each page it is detached, then restores the pending ratio, so the
     * ratio goes back to the one last applied with a template.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        setActive(false);

        LOGGER.d("onDetached");
        if (fragments != null) {
            for (BaseVFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onDetached();
                }
            }
        }
        restoreRatio();
    }

    /**
     * Looks up all views before initPages and initTabStrip use the pager, and loads the ad last
     * because refreshAdView uses the ad views. The back, ratio and store buttons all route to
     * onClick.
     */
    @Override
    protected void createView() {
        final LayoutInflater localInflater = LayoutInflater.from(mContext);
        mView = localInflater.inflate(R.layout.fotor_collage_template_picker_page, null);
        adView = mView.findViewById(R.id.fm_adview);
        adImage = (ImageView) mView.findViewById(R.id.ad_image);
        newResourceDot = mView.findViewById(R.id.dot_store_new_resouce);
        adCloseButton = (ImageView) mView.findViewById(R.id.ad_close);
        viewPager = (ViewPager) mView.findViewById(R.id.fotor_collage_template_picker_viewpager);
        backButton = (ImageButton) mView.findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);
        ratioButton = (FotorImageButton) mView.findViewById(R.id.fotor_collage_ratio_status_btn);
        ratioButton.setOnClickListener(this);

        lockView = mView.findViewById(R.id.fotor_collage_template_event_lock_view);
        lockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        storeButton = (FotorNewIndicatorBtn) mView.findViewById(R.id.fotor_collage_store);
        storeButton.setOnClickListener(this);
        setActive(false);

        initPages();
        initTabStrip(localInflater, (ViewGroup) mView.findViewById(R.id.template_content));

        loadAd();
    }

    /**
     * Delegates to the hosting activity, so the context must be a FragmentActivity.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return ((FragmentActivity) mContext).getLifecycle();
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    /**
     * Hides the ad once it is no longer valid and marks it closed so that visibility changes stop
     * animating it.
     */
    public void hideExpiredAd() {
        if (adData != null && !FotorAdManager.getInstance().isAdValid(adData, "type_puzzke")) {
            adView.setVisibility(View.GONE);
            adClosed = true;
        }
    }

    /**
     * Clears the new-dot on every tab.
     */
    public void resetTabs() {
        for (int index = 0; index < fragments.size(); index++) {
            tabStrip.setNewDotShown(index, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (callback != null) {
                callback.onClose(this);
            }
        } else if (v == ratioButton) {
            // Each click advances to the next ratio index, wrapping from the last icon back to 0;
            // setRatio ignores the new mode if its value equals the current one.
            ratioIndex++;
            if (ratioIndex >= RatioMode.ICONS.length) {
                ratioIndex = 0;
            }
            RatioMode newPriker = new RatioMode();
            newPriker.setIndex(ratioIndex);
            setRatio(newPriker);
        } else if (v == storeButton) {
            host.getStore().openResource(null, null);
            Analytics.logEvent("collage_store_click", "item", "navigation");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Records the page, updates the ratio button for it, and logs index 0 as classic and any other
     * index as magazine.
     */
    @Override
    public void onPageSelected(int i) {
        currentPage = i;
        updateRatioButton();
        Analytics.logEvent("collage_type_click", "item", (i == 0 ? "classic" : "magazine"));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the picker's page list to the caching pager adapter; tab titles come from each page's
     * title resource.
     */
    private class TemplatePageAdapter extends VFragmentPagerAdapter {

        private List<BaseVFragment> pages = null;

        public TemplatePageAdapter(List<BaseVFragment> pages) {
            this.pages = pages;
        }

        @Override
        public BaseVFragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getText(pages.get(position).getTitleRes());
        }
    }

    /**
     * Implemented by the picker's owner: onClose comes from the back button and from isReady, and
     * onApply comes after a page reports a selected template.
     */
    public static interface Callback2 {
        void onClose(TemplatePicker picker);

        void onApply(TemplatePicker picker, TemplateParam item, TemplateCategory category);
    }
}
