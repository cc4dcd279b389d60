/*
 * Hosts a three-tab pager of HomeAiToolsItemFragment pages under a top toolbar, and forwards the
 * host's touch, drag, list and visibility calls to the selected page. onCreateView inflates the
 * binding and onViewCreated calls initView, which sets up the toolbar and then the pager. The
 * pager's page-change listener keeps currentFragment in step with the selected position.
 * currentFragment and itemFragments are the shared state: every delegate reads currentFragment,
 * and notifyChildFragments walks itemFragments to tell each page which page is visible, passing
 * null when this fragment is not the activity's current one.
 */
package com.caldebex.fotor.main.aitools;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.main.BaseHomeFragment;
import com.caldebex.fotor.main.ProExperienceActivity;
import com.caldebex.fotor.main.discover.search.DiscoverSearchActivity;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.FragmentAiToolsBinding;
import com.caldebex.photoeffectstudio.databinding.HomePageToolBarBinding;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;

public final class HomeAiToolsFragment extends BaseHomeFragment {

    /**
     * Null until onCreateView runs; getInsetTargetView and onTabSelected check for that before
     * they touch any view.
     */
    private FragmentAiToolsBinding binding;

    private HomeAiToolsTabAdapter tabAdapter;

    /**
     * Pages in tab order: index i here is pager position i, and onPageSelected relies on that to
     * look up the selected page.
     */
    private final ArrayList<HomeAiToolsItemFragment> itemFragments = new ArrayList<>();

    /**
     * The page every delegate forwards to. It is null before setupViewPager runs, so each delegate
     * has a null branch.
     */
    private HomeAiToolsItemFragment currentFragment;

    @Override
    public View getInsetTargetView() {
        // Before onCreateView there is no toolbar, so this returns null instead of a view.
        HomePageToolBarBinding topToolBar = binding != null ? binding.topToolBar : null;
        return topToolBar != null ? topToolBar.getRoot() : null;
    }

    @Override
    public boolean onInterceptTouch(@NonNull MotionEvent ev) {
        // With no page yet, the touch is intercepted (returns true); otherwise the selected page
        // decides.
        return currentFragment == null || currentFragment.onInterceptTouch(ev);
    }

    @Override
    public void setDragEnabled(boolean enabled) {
        if (currentFragment != null) {
            currentFragment.setDragEnabled(enabled);
        }
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return currentFragment != null ? currentFragment.getRecyclerView() : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAiToolsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setupToolBar();
        setupViewPager();
    }

    private void setupViewPager() {
        //页面title
        ArrayList<String> titles = new ArrayList<>(3);
        // Titles are added in the same order as the pages below, because setViewPager pairs title
        // i with page i.
        titles.add(getString(R.string.ai_tools_tab_all));
        titles.add(getString(R.string.ai_tools_tab_photo));
        titles.add(getString(R.string.ai_tools_tab_video));

        //viewpager fragment
        itemFragments.clear();
        // The list is cleared first so a repeated initView does not append a second set of pages.
        // Tab indices start at 1: pager position p holds the page with tab index p + 1, so All is
        // 1, Photo 2 and Video 3.
        itemFragments.add(new HomeAiToolsItemFragment().setTabIndex(1));
        itemFragments.add(new HomeAiToolsItemFragment().setTabIndex(2));
        itemFragments.add(new HomeAiToolsItemFragment().setTabIndex(3));

        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        tabAdapter = new HomeAiToolsTabAdapter(getChildFragmentManager());
        tabAdapter.setItems(itemFragments);

        // The offscreen limit equals the page count (3), so the pager keeps every page alive
        // instead of recreating the far ones while the user swipes.
        binding.vpAiPager.setOffscreenPageLimit(itemFragments.size());
        binding.vpAiPager.setAdapter(tabAdapter);
        binding.layoutAiTab.setIndicatorWidthEqualTitle(true);
        binding.layoutAiTab.setSelectedScaleEnable(false);
        binding.layoutAiTab.setViewPager(binding.vpAiPager, titles);
        // The first tab is selected without animation, then currentFragment is seeded from the
        // pager's current item. The listener below is attached only afterwards, so it would not
        // report this initial page.
        binding.layoutAiTab.selectTab(0, false);
        currentFragment = itemFragments.get(binding.vpAiPager.getCurrentItem());
        binding.vpAiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes itemFragments directly; swiping to Video gives position 2 and
                // the page with tab index 3.
                currentFragment = itemFragments.get(position);
                // Every page is notified, not only the new one, so the page that was selected
                // before also learns which page is visible now.
                notifyChildFragments();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupToolBar() {
        // 空点击事件，拦截工具栏上的点击
        binding.topToolBar.getRoot().setOnClickListener(v -> { });
        binding.topToolBar.tvTitle.setText(getString(R.string.home_tab_ai_studio));
        binding.topToolBar.ivTopSign.setVisibility(View.GONE);
        binding.topToolBar.ivTopTryProFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = ProExperienceActivity.IntentBuilder.createIntent(requireActivity(), "AI_tools", null);
                startActivity(intent);
                // Cleared after launching the pro screen; the flag lives on the SubscribeManager
                // singleton, so every reader of it sees the reset.
                SubscribeManager.getInstance().purchaseConfirmed = false;
                SAHelper.Companion.getInstance().trackIndexFeaturesClick("default", "try_pro_features", true, MainActivity.isIndexTab());
            }
        });
        // The title auto-sizes between 12sp and 30sp in 1sp steps so long translations fit in the
        // view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.topToolBar.tvTitle, 12, 30, 1, TypedValue.COMPLEX_UNIT_SP);
        binding.topToolBar.ivTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速重复点击
                if (FastClickUtils.isFastClick(100)) {
                    return;
                }
                // The same source tag, "ai_tools", goes to the search launcher and to the
                // analytics report.
                DiscoverSearchActivity.Launcher.launch(requireActivity(), v, null, "ai_tools");
                AnalyticsHub.reportSearchPageLocation("ai_tools");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProState();
    }

    @Override
    public void onSubscribeStateChanged() {
        super.onSubscribeStateChanged();
        refreshProState();
    }

    private void refreshProState() {
    }

    //将页面变化通知到所有的子fragment
    private void notifyChildFragments() {
        // containerVisible depends only on the activity, so every page gets the same argument.
        // That argument is the selected page when this fragment is MainActivity's current
        // fragment; otherwise it is null, so each tab counts as hidden.
        for(HomeAiToolsItemFragment fragment : itemFragments) {
            MainActivity mainActivity = null;
            //通知可见是否有效
            FragmentActivity myActivity = getActivity();
            if (myActivity instanceof MainActivity) {
                mainActivity = (MainActivity) myActivity;
            }
            boolean containerVisible;
            // This is a reference check. When the host is another activity, or getActivity() is
            // null because the fragment is detached, the container counts as hidden.
            if (mainActivity != null && mainActivity.getCurrentFragment() == this) {
                containerVisible = true;
            } else {
                containerVisible = false;
            }
            //如果当前页面可见，则当前tab页面可见；否则所有的tab都不可见
            if (containerVisible) {
                fragment.onFragmentAttached(currentFragment);
            } else {
                fragment.onFragmentAttached(null);
            }
        }
    }

    @Override
    public void onTabSelected(Fragment fragment) {
        // A tab selection can arrive before onCreateView has set binding; in that case there are
        // no pages to notify yet.
        if (binding == null) {
            return;
        }
        notifyChildFragments();
    }

    /**
     * Only the selected page is told about the visibility change; the other pages keep the state
     * they last got.
     */
    public void dispatchUserVisibility(boolean visibleToUser) {
        if (currentFragment != null) {
            currentFragment.onFloorDataUpdated(visibleToUser);
        }
    }
}
