/*
 * Hosts the AI gallery screen: a ViewPager of three or four fragment pages (all results, an
 * optional creation-bin page, avatars, favourites) under a tab strip with red dots, plus a right
 * action bar button that toggles multiple selection in the current page. onCreate reads the user's
 * auto-clear setting first, because it decides whether the creation-bin page exists and so shifts
 * the index of every later page. It then resolves the start page and analytics position from the
 * launch intent, builds the action bar and pages, and observes MessageHelper's shared live counts
 * to draw dots. Selecting a page clears the pending message counts tied to it and reports a
 * page-show event once per index.
 */
package com.caldebex.fotor.aigc.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.aigc.BaseMVVMActivity;
import com.caldebex.fotor.aigc.db.AigcMessage;
import com.caldebex.fotor.aigc.utils.AigcDownloadHelper;
import com.caldebex.fotor.aigc.utils.AppPref;
import com.caldebex.fotor.aigc.utils.DialogShowUtils;
import com.caldebex.fotor.main.PersonalRedirectDialog;
import com.caldebex.fotor.messagecenter.MessageHelper;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.goart.gallery.AiImg2ImgGalleryFragment;
import com.caldebex.goart.gallery.FavouriteAiGalleryFragment;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ActivityAiGalleryBinding;
import com.tradplus.ads.AppPrefs;
import com.jaeger.library.StatusBarUtil;
import com.tradplus.ads.AiGalleryChangedEvent;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 图库
 */
public class AiGalleryActivity extends BaseMVVMActivity<BaseViewModel> implements View.OnClickListener {

    /**
     * Source tag read by handleIntent; known values pick the start page, and the value becomes the
     * analytics position unless a location is also given.
     */
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Optional analytics location; when non-empty it replaces whatever position handleIntent
     * derived from the source.
     */
    public static final String EXTRA_LOCAITON = "extra_location";
    /**
     * Page index chosen by the caller, read only when the source is the left sidebar or the task
     * center; -1 or absent means page 0.
     */
    public static final String EXTRA_DIRECT_FROM_PROFILE = "extra_direct";

    /**
     * Boolean extra; when true, handleIntent opens the avatar page and schedules the upload
     * dialog.
     */
    public static final String AI_AVTAAR_UPLOAD_SUCESS = "ai_avtaar_upload_sucess";

    private static final String EXTRA_SHOW_INSERT_AD = "extra_show_insert_ad";
    /**
     * Start page carried by genIntent; every launch helper sets it to 0, so the source checks in
     * handleIntent usually decide the real page.
     */
    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    /**
     * Hidden on the avatar page, and relabelled from the selected fragment's multiple state on
     * each page change.
     */
    TextView mActionBarRightTitle;
    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    private ActivityAiGalleryBinding binding;
    /**
     * Page opened first by initTabs; written by handleIntent and checkHasRedPoint before the pages
     * exist.
     */
    private int tabIndex;
    private GalleryAdapter galleryAdapter;

    /**
     * Page indexes already reported by analyticsEnter in this activity instance, so each page-show
     * event fires once per index.
     */
    private HashMap<Integer, Boolean> firstEntryPageMap = new HashMap<>();

    /**
     * Read once in onCreate; true inserts the creation-bin page at index 1 and moves avatars to 2
     * and favourites to 3.
     */
    private boolean historyAutoClearOpened = false;

    /**
     * Returned by getAnalyPosition; after handleIntent it is never empty, because an empty value
     * falls back to "scheme".
     */
    private String analyPosition = "";

    /**
     * Picks the avatar tab only when the image and text counts are non-null, both zero or less, and the
     * avatar count is positive. Sketch and face swap counts are not checked in that case. If any
     * of image, text, sketch or face swap is positive, it picks tab 0. Otherwise tabIndex keeps
     * its earlier value.
     */
    private void checkHasRedPoint() {
        // Counts are read with getValue, so the choice reflects the values held at call time; a
        // null count fails its own check.
        if (MessageHelper.getInstance().getAiImageCountLiveData().getValue() != null && MessageHelper.getInstance().getAiTextCountLiveData().getValue() != null
                && MessageHelper.getInstance().getAiImageCountLiveData().getValue() <= 0 && MessageHelper.getInstance().getAiTextCountLiveData().getValue() <= 0
                && MessageHelper.getInstance().getAiAvatarCountLiveData().getValue() != null
                && MessageHelper.getInstance().getAiAvatarCountLiveData().getValue() > 0) {
            // Index of the avatar page, which comes after the optional creation-bin page.
            tabIndex = isHistoryAutoClearOpened() ? 2 : 1;
        } else if (
                (MessageHelper.getInstance().getAiImageCountLiveData().getValue() != null &&
                        MessageHelper.getInstance().getAiImageCountLiveData().getValue() > 0)
                        ||
                        (MessageHelper.getInstance().getAiTextCountLiveData().getValue() != null &&
                                MessageHelper.getInstance().getAiTextCountLiveData().getValue() > 0) ||
                        (MessageHelper.getInstance().getAiSketchCountLiveData().getValue() != null &&
                                MessageHelper.getInstance().getAiSketchCountLiveData().getValue() > 0)
                        || (MessageHelper.getInstance().getAiFaceSwapCountLiveData().getValue() != null &&
                        MessageHelper.getInstance().getAiFaceSwapCountLiveData().getValue() > 0
                )

        ) {
            tabIndex = 0;
        }
    }

    /**
     * Returns the fragment the FragmentManager restored for this page after recreation, found by
     * the tag FragmentPagerAdapter gives its pages, or else the fresh instance f. Reusing the
     * restored one keeps mFragments in step with the fragments the pager actually shows; otherwise
     * the list would hold unattached copies whose isAdded checks fail in onPageSelected and
     * onClick.
     */
    private Fragment creatFragment(ViewPager viewPager, int position, Fragment f) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        LogUtils.d("重建fragment  " + "called with: tag= " + "android:switcher:" + viewPager.getId() + ":" + position + "viewPager = [" + viewPager + "], position = [" + position + "], fragment = [" + fragment + "]");
        if (fragment != null) {
            return fragment;
        } else {
            return f;
        }

    }

    /**
     * Opens page 0 unless handleIntent later picks another one.
     */
    private static Intent genIntent(Context context) {
        return genIntent(context, 0);
    }

    /**
     * Only sets the page index; callers add the source and any other extras.
     */
    public static Intent genIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, AiGalleryActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        return intent;
    }

    /**
     * Resolves tabIndex and analyPosition in a fixed order: the page extra, then the source, then
     * the avatar upload flag, then the empty fallback and the location override, so each later
     * step wins. Example: launchFromProfile(ctx, 2) gives page extra 0, source
     * left_sidebar_gallery and direct index 2, so tabIndex becomes 2, but checkHasRedPoint then
     * resets it to 0 if the image count is 3.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0);
        }
        boolean uploadAiAvtaarSucess = intent.getBooleanExtra(AI_AVTAAR_UPLOAD_SUCESS, false);

        // analyPosition starts as the raw source and is rewritten below for known sources.
        String from = intent.getStringExtra(EXTRA_POSITION);
        analyPosition = from;

        String analyLocation = intent.getStringExtra(EXTRA_LOCAITON);

        // Index 1 is the creation-bin page when auto clear is on and the avatar page when it is
        // off.
        if ("ai_history".equalsIgnoreCase(from)) {
            analyPosition = "home_gallery";
            tabIndex = 1;
        } else if ("ai_gallery_all".equalsIgnoreCase(from)) {
            analyPosition = "ai_sketch";
            tabIndex = 0;
        }else if ("left_sidebar_gallery".equalsIgnoreCase(from)) {
            // Reads the direct index from the activity's own intent; onCreate passes that same
            // intent, so the values match.
            int from_direct = getIntent().getIntExtra(EXTRA_DIRECT_FROM_PROFILE, -1);
            if (from_direct==-1){
                tabIndex = 0;
            }else {
                tabIndex = from_direct;
            }
           // Runs after the direct index is set, so pending counts can still move the start page
           // to 0 or to the avatar page.
           checkHasRedPoint();
        } else if ("task_center".equalsIgnoreCase(from)) {
            int from_direct = getIntent().getIntExtra(EXTRA_DIRECT_FROM_PROFILE, -1);
            if (from_direct!=-1){
                tabIndex = from_direct;
            }else {
                tabIndex = 0;
            }
        } else {
            // Any other source, including none, lets pending counts choose the page; with no
            // positive counts tabIndex keeps the value from the page extra.
            checkHasRedPoint();
        }

        // An avatar upload result overrides every page chosen above; the avatar index depends on
        // whether the creation-bin page exists.
        if (uploadAiAvtaarSucess) {
            if (isHistoryAutoClearOpened()) {
                tabIndex = 2;
            } else {
                tabIndex = 1;
            }
        }

        // Example: launch(ctx, "ai_history", "banner") first maps the position to home_gallery,
        // then the non-empty location replaces it with banner; with neither extra the position is
        // scheme.
        if (TextUtils.isEmpty(analyPosition)) {
            analyPosition = "scheme";
        }
        if (!TextUtils.isEmpty(analyLocation)) {
            analyPosition = analyLocation;
        }

        // The dialog is posted with a delay, so it shows after the pages are built.
        if (uploadAiAvtaarSucess) {
            showUploadAiScucessDialog();
        }
    }

    /**
     * Must run after the binding is inflated and before initTabs, because the page listener set up
     * there updates mActionBarRightTitle.
     */
    private void initActionBar() {
        mActionBarBack = findViewById(R.id.custom_actionbar_back);
        mActionBarBack.setOnClickListener(this);
        mActionBarTitle = findViewById(R.id.custom_actionbar_title);

        mActionBarRightTitle = findViewById(R.id.custom_actionbar_right_title);
        mActionBarRightTitle.setText(R.string.aigc_gallery_batch);
        mActionBarRightTitle.setTextColor(getResources().getColor(R.color.color_f5f5f5));
        mActionBarRightTitle.setOnClickListener(this);
        mActionBarRightTitle.setSelected(false);

        mActionBarTitle.setAllCaps(false);
        binding.toolbar.helpIcon.setVisibility(View.VISIBLE);
        binding.toolbar.helpIcon.setOnClickListener(v -> {
            DialogShowUtils.Companion.showGalleryHelpDialog(this);
        });
        updateActionBarTitle(getString(R.string.aigc_gallery_toolbar_title));

        // The social banner stays visible until the user closes it; the close handler stores false
        // under this key, so it stays hidden on later launches. The show event is reported only
        // when the banner is visible.
        boolean needShowInsAd = SPUtils.getInstance().getBoolean("ai_gallery_ins_ad_show", true);
        if (needShowInsAd) {
            AnalyticsHub.reportInstagramShare("show", "gallery", null);
        }
        binding.layoutInsAd.setVisibility(needShowInsAd ? View.VISIBLE : View.GONE);
        binding.layoutInsAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHub.reportInstagramShare("click", "gallery", null);
                PersonalRedirectDialog.RedirectHelper.openUrl(AiGalleryActivity.this._this, "instagram://user?username=gallery_example");
            }
        });

        binding.iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutInsAd.setVisibility(View.GONE);
                AnalyticsHub.reportInstagramShare("close", "gallery", null);
                SPUtils.getInstance().put("ai_gallery_ins_ad_show", false);
            }
        });
    }


    /**
     * Runs first in onCreate because handleIntent, initTabs and the observers all read this flag
     * to place the avatar page; null clear info counts as off.
     */
    private void initAutoClearStatus() {
        historyAutoClearOpened = SplashLoader.getInstance().getUserClearInfo() != null && SplashLoader.getInstance().getUserClearInfo().getAutoClearStatus();
    }

    /**
     * Registered after initTabs, since the callbacks read the pager's current item and draw dots
     * on the tab strip.
     */
    private void initObserver() {
        MessageHelper.getInstance().getAigcMessageLiveData().observe(this, new Observer<AigcMessage>() {
            @Override
            public void onChanged(AigcMessage it) {
                LogUtils.d("aigcMsgDispatcherObserver() called it=$it" + it);
                // Type 3 messages are always passed to insertAigcMsg2; other types are passed only
                // while the pager is away from page 0.
                int currentItem = binding.viewPager.getCurrentItem();
                if (it.getMessageType() == 3 || currentItem != 0) {
                    MessageHelper.getInstance().insertAigcMsg2(it);
                }
            }

        });

        // Registered on the image count only, so the page 0 dot is re-evaluated when that count
        // changes; the callback ignores its argument, reads the current image, sketch, face swap
        // and text counts, and shows the dot when any of them is positive.
        MessageHelper.getInstance().getAiImageCountLiveData().observe(
                this, (it) -> {
                    showOrHideRedPoint((MessageHelper.getInstance().getAiImageCountLiveData().getValue() != null && MessageHelper.getInstance().getAiImageCountLiveData().getValue() > 0)
                            || (MessageHelper.getInstance().getAiSketchCountLiveData().getValue() != null && MessageHelper.getInstance().getAiSketchCountLiveData().getValue() > 0)
                            || (MessageHelper.getInstance().getAiFaceSwapCountLiveData().getValue() != null && MessageHelper.getInstance().getAiFaceSwapCountLiveData().getValue() > 0)
                            || (MessageHelper.getInstance().getAiTextCountLiveData().getValue() != null && MessageHelper.getInstance().getAiTextCountLiveData().getValue() > 0), 0);
                }
        );
        // Uses the same position rule as checkHasRedPoint: index 2 with the creation-bin page, 1
        // without.
        MessageHelper.getInstance().getAiAvatarCountLiveData().observe(
                this, (it) -> {
                    // The avatar count drives the dot on the avatar tab.
                    showOrHideRedPoint((it > 0), isHistoryAutoClearOpened() ? 2 : 1);
                }
        );

    }

    /**
     * Builds the fragment list and the title list in parallel, so page i's fragment and title
     * share index i; the adapter counts pages by titles, so both lists must keep the same length.
     * With auto clear on the pages are all, creation bin, avatars, favourites; with it off there
     * are three.
     */
    private void initTabs() {
        SplashLoader.getInstance().setGalleryState(null);
        mFragments = new ArrayList<>();
        mFragments.add(creatFragment(binding.viewPager, 0, new AllAiGalleryFragmet()));
        if (isHistoryAutoClearOpened()) {
            mFragments.add(creatFragment(binding.viewPager, 1, new AiGalleryHistoryFragmet()));
        }
        // the pager tags fragments by their page position
        mFragments.add(creatFragment(binding.viewPager, mFragments.size(), new AiAvatarFragment()));
        mFragments.add(creatFragment(binding.viewPager, mFragments.size(), new FavouriteAiGalleryFragment()));

        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.gallery_all));
        if (isHistoryAutoClearOpened()) {
            mTabTitles.add(getString(R.string.personal_tab_creation_bin));
        }
        mTabTitles.add(getString(R.string.ai_avatars_name));
        mTabTitles.add(getString(R.string.ai_gallery_collection));
        galleryAdapter = new GalleryAdapter(mFragments, mTabTitles, getSupportFragmentManager());
        binding.tabLayout.setSelectedScaleEnable(false);
        binding.viewPager.setAdapter(galleryAdapter);
        // A limit equal to the page count keeps every page's fragment alive once created, so the
        // forwarding in loginOk and onActivityResult reaches all pages.
        binding.viewPager.setOffscreenPageLimit(mTabTitles.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the pager's current item rather than i; both name the newly selected page.
                Fragment fragment = galleryAdapter.getItem(binding.viewPager.getCurrentItem());
                // The button's visibility is set before the isAdded check, so it updates even for
                // a page that is not yet attached.
                if (fragment instanceof AiAvatarFragment) {
                    mActionBarRightTitle.setVisibility(View.INVISIBLE);
                } else {
                    mActionBarRightTitle.setVisibility(View.VISIBLE);
                }
                // A page not yet attached skips message clearing, button state, refresh and
                // analytics for this selection.
                if (!fragment.isAdded()) {
                    return;
                }
                selectTabClearMsg(i);
                // Restores the button label from the selected fragment's own multiple state, so
                // the cancel label appears only on a page whose selection is active.
                if (fragment instanceof FavouriteAiGalleryFragment) {
                    mActionBarRightTitle.setSelected(((FavouriteAiGalleryFragment) fragment).isMultiple());
                } else if (fragment instanceof AiImg2ImgGalleryFragment) {
                    mActionBarRightTitle.setSelected(((AiImg2ImgGalleryFragment) fragment).isMultiple());
                }
                if (mActionBarRightTitle.isSelected()) {
                    mActionBarRightTitle.setText(R.string.string_cancel);
                } else {
                    mActionBarRightTitle.setText(R.string.aigc_gallery_batch);
                }
                if (fragment instanceof AllAiGalleryFragmet) {
                    AllAiGalleryFragmet allAiGalleryFragmet = (AllAiGalleryFragmet) fragment;
                    allAiGalleryFragmet.checkNeedAutoRefresh();
                }
                // Runs on every selection, but firstEntryPageMap drops repeat visits to the same
                // index.
                analyticsEnter();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        String[] mTabTitlesArray = new String[mTabTitles.size()];
        mTabTitles.toArray(mTabTitlesArray);
        binding.tabLayout.setViewPagerWithTitles(binding.viewPager, mTabTitlesArray);

        // ViewPager fires onPageSelected only when the index differs from the current page, and
        // the listener returns early for unattached pages, so the start page's messages are
        // cleared directly on the next line.
        binding.viewPager.setCurrentItem(tabIndex);
        selectTabClearMsg(tabIndex);
        // Posted so the event is sent once the pager has settled on the start page; if
        // onPageSelected already reported this index, the map blocks a second report.
        binding.viewPager.post(this::analyticsEnter);
    }

    /**
     * Puts the source under EXTRA_POSITION along with page extra 0; handleIntent maps known
     * sources to a page.
     */
    public static void launch(Context context, String from) {
        Intent intent = genIntent(context);
        intent.putExtra(EXTRA_POSITION, from);
        context.startActivity(intent);
        LogUtils.d(" AiGalleryActivity launch() called with: context = [" + context + "], from = [" + from + "]");
    }

    /**
     * The location replaces the analytics position derived from the source.
     */
    public static void launch(Context context, String from, String location) {
        Intent intent = genIntent(context);
        intent.putExtra(EXTRA_POSITION, from);
        intent.putExtra(EXTRA_LOCAITON, location);
        context.startActivity(intent);
        LogUtils.d(" AiGalleryActivity launch() called with: context = [" + context + "], from = [" + from + "]");
    }

    /**
     * Opens the requested page, but handleIntent still lets pending counts move it through
     * checkHasRedPoint.
     */
    public static void launchFromProfile(Context context, int index) {
        Intent intent = genIntent(context);
        intent.putExtra(EXTRA_POSITION, "left_sidebar_gallery");
        intent.putExtra(EXTRA_DIRECT_FROM_PROFILE, index);
        context.startActivity(intent);
        LogUtils.d(" AiGalleryActivity launch() called with: context = [" + context + "], from = [left_sidebar_gallery]");
    }

    /**
     * Opens the requested page without the pending-count check.
     */
    public static void launchFromTask(Context context, int index) {
        Intent intent = genIntent(context);
        intent.putExtra(EXTRA_POSITION, "task_center");
        intent.putExtra(EXTRA_DIRECT_FROM_PROFILE, index);
        context.startActivity(intent);
        LogUtils.d(" AiGalleryActivity launch() called with: context = [" + context + "], from = [left_sidebar_gallery]");
    }

    /**
     * Looks up the dialog by its tag first, so a dialog already attached is not shown twice.
     * Confirming it sets the shown flag to false, which stops showUploadAiScucessDialog from
     * scheduling it again.
     */
    private void shoowAiAvatarDialog() {
        FotorAlertDialog fragment = ((FotorAlertDialog) getSupportFragmentManager().findFragmentByTag("showUploadAiScucessDialog"));
        if (fragment == null) {
            fragment = FotorAlertDialog.newInstance("", getString(R.string.gallery_ai_avatar_tips), "", getString(R.string.aigc_delete_confirm), false);
            fragment.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {
                    AppPrefs.setAiAvatarDialogShown(false);
                }
            });
            fragment.show(getSupportFragmentManager(), "showUploadAiScucessDialog", true);
        }
    }

    private void showUploadAiScucessDialog() {
        // Returns at once when the stored flag is false, so the dialog keeps appearing only until
        // the user confirms it once.
        if (!AppPrefs.getAiAvatarDialogShown()) return;
        // Waits three seconds, then checks that the activity is still alive before touching the
        // fragment manager.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                shoowAiAvatarDialog();
            }
        }, 3000);
    }

    /**
     * Index 2 is the avatar page when the creation-bin page exists and favourites otherwise.
     */
    public boolean aiImg2Img() {
        return binding.tabLayout.getCurrentTab() == 2;
    }

    /**
     * Looks up a location name for the current index and reports it only the first time that index
     * is seen; indexes without a name send nothing but are still marked as seen.
     */
    public void analyticsEnter() {
        int index = binding.viewPager.getCurrentItem();
        if (!Boolean.TRUE.equals(firstEntryPageMap.get(index))) {
            String location = null;
            switch (index) {
                case 0:
                    location = "AI_Face_list";
                    break;
                case 1:
                    location = "AI_Generate_list";
                    break;
                case 2:
                    location = "ai_avatars_list";
                    break;
                case 3:
                    location = "ai_sketch_list";
                    break;
                case 4:
                    location = "face_swap_list";
                    break;
                case 5:
                    location = "favorites";
                    break;
            }
            if (!TextUtils.isEmpty(location)) {
                AnalyticsHub.reportEventWithParam("fotor_mobile$show$AIGC_page", "location", location);
            }
        }

        firstEntryPageMap.put(index, true);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    /**
     * Follows the page layout: with auto clear on, 0 all, 1 history, 2 ai_avatars, 3 favorites;
     * with it off, 0 all, 1 ai_avatars, 2 favorites. Any other index also gives favorites.
     */
    public String getAnalyLocation() {
        if (binding.viewPager.getCurrentItem() == 0) {
            return "all";
        } else if (binding.viewPager.getCurrentItem() == 1) {
            return isHistoryAutoClearOpened() ? "history" : "ai_avatars";
        } else if (binding.viewPager.getCurrentItem() == 2) {
            return !isHistoryAutoClearOpened() ? "favorites" : "ai_avatars";
        }
        return "favorites";
    }

    public String getAnalyPosition() {
        return analyPosition;
    }

    /**
     * Returns the current page only when it is an AiImg2ImgGalleryFragment, null otherwise, so
     * callers check for null before reporting events.
     */
    public AiImg2ImgGalleryFragment getCurrentFragment() {
        Fragment fragment = mFragments.get(binding.viewPager.getCurrentItem());
        if (fragment instanceof AiImg2ImgGalleryFragment) {
            return (AiImg2ImgGalleryFragment) fragment;
        }
        return null;
    }

    @Override
    public View getOffsetToolBar() {
        return binding.accountActionbar;
    }

    public boolean isHistoryAutoClearOpened() {
        return historyAutoClearOpened;
    }

    @Override
    public void loginOk() {
        super.loginOk();
        // Forwards the login to each page of either handled type; fragments of neither type are
        // skipped.
        for (Fragment fragment : galleryAdapter.fragments) {
            if (fragment instanceof AiImg2ImgGalleryFragment) {
                ((AiImg2ImgGalleryFragment) fragment).loginOk();
            } else if (fragment instanceof AiAvatarFragment) {
                ((AiAvatarFragment) fragment).loginOk();
            }
        }
    }

    public void multipleSelected(boolean selected) {
        // Covers calls that arrive before initActionBar has found the button.
        if (mActionBarRightTitle == null) {
            return;
        }
        mActionBarRightTitle.setSelected(selected);
        if (mActionBarRightTitle.isSelected()) {
            mActionBarRightTitle.setText(R.string.exit_multi_selected);
        } else {
            mActionBarRightTitle.setText(R.string.multi_selected);
        }
    }

    public void multipleVisible(boolean visible) {
        mActionBarRightTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each page fragment, skipping those that are detached or not
        // added.
        for (Fragment fragment : mFragments) {
            if (fragment.isDetached() || !fragment.isAdded()) {
                continue;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackInvoke() {
        super.onBackInvoke();
        // Reports the back event only when the current page is an image fragment.
        AiImg2ImgGalleryFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.addSaEvent("back", null, null);
        }
    }

    /**
     * The right button flips its own selected state first, so the label and the multiple flag
     * below use the new state. Events go through getCurrentFragment, which is null on other pages,
     * while the flag goes to the adapter's fragment for the current page.
     */
    @Override
    public void onClick(View v) {
        AiImg2ImgGalleryFragment fragment = getCurrentFragment();
        if (v.getId() == R.id.custom_actionbar_right_title) {
            //批量编辑
            v.setSelected(!v.isSelected());
            Fragment fragment1 = galleryAdapter.getItem(binding.viewPager.getCurrentItem());
            if (v.isSelected()) {
                mActionBarRightTitle.setText(R.string.string_cancel);
                if (fragment != null) {
                    fragment.addSaEvent("batch_edit", null, null);
                }
            } else {
                mActionBarRightTitle.setText(R.string.aigc_gallery_batch);
                if (fragment != null) {
                    fragment.addSaEvent("cancel_edit", null, null);
                }
            }
            // A page not yet attached keeps the new label but receives no multiple state.
            if (!fragment1.isAdded() || fragment1.isDetached()) {
                return;
            }
            if (fragment1 instanceof FavouriteAiGalleryFragment) {
                ((FavouriteAiGalleryFragment) fragment1).setMultiple(v.isSelected());
            } else if (fragment1 instanceof AiImg2ImgGalleryFragment) {
                ((AiImg2ImgGalleryFragment) fragment1).setMultiple(v.isSelected());
            }
        } else if (v.getId() == R.id.custom_actionbar_back) {
            //返回
            if (fragment != null) {
                fragment.addSaEvent("back", null, null);
            }
            finish();
        }
    }

    /**
     * Order matters: views are inflated first, auto clear status is read before handleIntent and
     * initTabs, handleIntent sets tabIndex before initTabs opens it, initActionBar finds the
     * button the page listener uses, and observers come last once the tab strip exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initAutoClearStatus();
        handleIntent(getIntent());
        initActionBar();
        initTabs();

        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(_this, this.getColor(R.color.status_bar_color));
        initObserver();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity's observers from the shared MessageHelper live data, then empties
        // AigcDownloadHelper's task list when the gallery closes.
        MessageHelper.getInstance().getAigcMessageLiveData().removeObservers(this);
        MessageHelper.getInstance().getAiImageCountLiveData().removeObservers(this);
        MessageHelper.getInstance().getAiTextCountLiveData().removeObservers(this);
        MessageHelper.getInstance().getAiSketchCountLiveData().removeObservers(this);
        MessageHelper.getInstance().getAiFaceSwapCountLiveData().removeObservers(this);

        AigcDownloadHelper.getDownloadTasks().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the gallery clears the new-generator flag and posts AiGalleryChangedEvent
        // to EventBus subscribers.
        AppPref.setShowAiGalleryNewGenerator(App.instance, false);
        EventBus.getDefault().post(new AiGalleryChangedEvent());
    }

    /**
     * Clears pending counts for the message types tied to the selected page. Index 0 clears types
     * 0, 1, 2, 4 and 5; index 1 clears that same set with auto clear on and type 3 with it off;
     * index 2 clears type 3; any other index clears nothing.
     */
    public void selectTabClearMsg(int index) {
        //不显示数字标签
        if (index == 0) {
            MessageHelper.getInstance().clearAigcByType2(0);
            MessageHelper.getInstance().clearAigcByType2(1);
            MessageHelper.getInstance().clearAigcByType2(2);
            MessageHelper.getInstance().clearAigcByType2(4);
            MessageHelper.getInstance().clearAigcByType2(5);
        } else if (index == 1) {
            if (historyAutoClearOpened) {
                MessageHelper.getInstance().clearAigcByType2(0);
                MessageHelper.getInstance().clearAigcByType2(1);
                MessageHelper.getInstance().clearAigcByType2(2);
                MessageHelper.getInstance().clearAigcByType2(4);
                MessageHelper.getInstance().clearAigcByType2(5);
            } else {
                MessageHelper.getInstance().clearAigcByType2(3);
            }
        } else if (index == 2) {
            MessageHelper.getInstance().clearAigcByType2(3);
        }
    }

    /**
     * Shows the dot at once but hides it after 500 ms; the posted runnable checks binding before
     * touching the tab strip.
     */
    public void showOrHideRedPoint(boolean show, int position) {
        LogUtils.d("showOrHideRedPoint() called with: show = [" + show + "], position = [" + position + "]");
        if (show) {
            binding.tabLayout.showDot(position);
        } else {
            binding.tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null) {
                        binding.tabLayout.hideMsg(position);
                    }
                }
            }, 500);
        }
    }

    public void switchToAll() {
        // Animates back to page 0, which fires onPageSelected when another page was showing.
        binding.viewPager.setCurrentItem(0, true);
    }

    /**
     * Pages come from the activity's fragment list, but the count follows the title list, so both
     * must keep the same length.
     */
    class GalleryAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;
        private final List<String> tabTitles;


        public GalleryAdapter(List<Fragment> fragments, List<String> tabTitles, FragmentManager fragmentManager) {
            // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            super(fragmentManager, 0);
            this.fragments = fragments;
            this.tabTitles = tabTitles;
        }

        /**
         * Returns the list entry by position; onPageSelected and onClick also call it to reach the
         * current page's fragment.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public String getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
