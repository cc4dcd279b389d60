/*
 * Hosts a profile page made of a header view, pull-to-refresh, a status view for empty or failed
 * loads, and a two-tab ViewPager, with subclasses supplying the header holder, the pages and the
 * loading logic. Views are built in onCreateView, where createPresenter and createFragments are
 * called; the host context supplies the scroll listener in onAttach and the HomePageDataManager in
 * onActivityCreated, and this fragment registers with that manager until onDestroyView. Statistics
 * from the manager go to both the header holder and the pager adapter, which rebuilds the
 * count-bearing tab titles. App bar scrolling decides whether pull-to-refresh is allowed and
 * whether the bottom nav expands or collapses.
 */
package com.caldebex.fotor.account.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.social.SocialActivity;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.widget.lib.bottomnav.BottomNavBehavior;
import com.caldebex.fotorsdk.widget.lib.bottomnav.BottomNavLayout;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tradplus.ads.AppBarScrollListener;
import com.caldebex.fotor.account.homepage.events.HomePageListener;
import com.caldebex.fotor.account.homepage.d.HomepageHeaderHolder;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;
import com.caldebex.fotor.post.FollowCallback;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseHomePageFragment extends Fragment implements HomepageHeaderHolder.HomepageHeaderListener, SwipeRefreshLayout.OnRefreshListener, HomePageListener {
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Taken from the host context in onActivityCreated; stays null when the host is not a
     * HomepageHeaderProvider, and then no listener is registered.
     */
    HomePageDataManager statisticsListener;
    private AppBarScrollListener listener;
    protected HomepageHeaderHolder presenter;
    protected BottomNavLayout bottomNavLayout;
    protected View noWorksContainer;
    protected FloatingActionButton uploadButton;
    protected SwipeRefreshLayout refreshLayout;
    protected EmptyStateView statusView;
    protected AppBarLayout appBarLayout;
    HomePageViewAdapter pagerAdapter;
    /**
     * Nonzero only when the host is a SocialActivity; served to the bottom nav behavior as its
     * collapsed offset.
     */
    private int bottomNavHeight;
    final int initialOffset = 0;
    final int initialPage = 1;

    protected boolean dataLoaded = false;
    /**
     * Last app bar offset seen, used only to tell scroll direction; starts at 0, the offset of a
     * fully expanded app bar.
     */
    protected int lastOffset = 0;

    abstract HomepageHeaderHolder createPresenter(View headView);

    /**
     * Called from onCreateView; buildTitles always produces two titles, so getPageTitle expects at
     * most two pages here.
     */
    abstract List<Fragment> createFragments();

    abstract UserInfo getUserInfo2();

    abstract void openRelationship(boolean isOpenFollowerList);

    abstract void onStatusRetry();

    /**
     * The same statistics object goes to the header, to the adapter for the tab titles, and to the
     * subclass hook.
     */
    @Override
    public void onStatisticsLoaded(UserStatistics statistics) {
        this.presenter.setStatistics(statistics);
        this.pagerAdapter.updateStatistics(statistics);
        showStatistics(statistics);
    }

    void showStatistics(UserStatistics statistics) {
    }

    /**
     * Undoes initData: called from onDestroyView so a destroyed view no longer receives manager
     * callbacks.
     */
    private void releasePresenter() {
        this.dataLoaded = false;
        if (this.statisticsListener != null) {
            this.statisticsListener.removeListener(this);
        }
    }

    @Override
    public void onLoadingChanged(boolean hasNextPage) {

    }

    /**
     * Reads the offset from the AppBarLayout behavior and falls back to 0, which counts as fully
     * expanded, when another behavior is attached.
     */
    private int getAppBarOffset() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            return ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        return 0;
    }

    private void initViews(View root) {
        presenter = createPresenter(root.findViewById(R.id.homepage_header_view));
        presenter.setListener(this);

        View space = root.findViewById(R.id.homepage_space);
        // The spacer and a collapsed offset equal to the bottom nav height are used only inside
        // SocialActivity; other hosts get no space and a zero offset.
        if (getActivity() instanceof SocialActivity) {
            space.setVisibility(View.VISIBLE);
            bottomNavHeight = getResources().getDimensionPixelSize(R.dimen.fotor_design_bottom_nav_height);
        } else {
            space.setVisibility(View.GONE);
            bottomNavHeight = 0;
        }

        bottomNavLayout = root.findViewById(R.id.homepage_bottom_view);
        bottomNavLayout.setOnBehaviorExpandListener(new BottomNavBehavior.OnBehaviorExpandListener() {
            @Override
            public void onExpandStateChanged(BottomNavBehavior behavior, boolean expand) {

            }

            @Override
            public int getCollapsedOffset() {
                return bottomNavHeight;
            }
        });
        noWorksContainer = root.findViewById(R.id.no_works_container);
        noWorksContainer.setVisibility(View.GONE);//隐藏


        uploadButton = root.findViewById(R.id.upload_float_btn);

        refreshLayout = root.findViewById(R.id.personal_images_refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);

        FrameLayout statusContainer = root.findViewById(R.id.homepage_status_container);
        // Retry in the status view is forwarded to the subclass through onStatusRetry.
        statusView = new EmptyStateView(getContext(), refreshLayout) {
            @Override
            public void onRetry() {
                onStatusRetry();
            }
        };
        statusContainer.addView(statusView.getView());

        appBarLayout = root.findViewById(R.id.homepage_appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Pull-to-refresh is allowed only at offset 0 or above; a refresh already running
                // is not disabled when the app bar scrolls up.
                if (offset >= 0) {
                    refreshLayout.setEnabled(true);
                } else if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(false);
                }

                // Without an AppBarScrollListener host the direction is not tracked and lastOffset stays unchanged.
                if (listener == null) {
                    return;
                }
                // A rising offset means the app bar is expanding: going from -120 to -80 reports
                // true and expands the bottom nav, while -80 to -120 reports false and collapses
                // it; an equal offset changes nothing.
                if (offset > lastOffset) {
                    lastOffset = offset;
                    listener.onAppBarScroll(true);
                    bottomNavLayout.setExpand(true);
                } else if (offset < lastOffset) {
                    lastOffset = offset;
                    listener.onAppBarScroll(false);
                    bottomNavLayout.setExpand(false);
                }
            }
        });

        // Pages are added through the child fragment manager, so findFragmentAt looks them up
        // there.
        pagerAdapter = new HomePageViewAdapter(getChildFragmentManager(), getContext(), createFragments());
        viewPager = root.findViewById(R.id.homepage_viewpager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = root.findViewById(R.id.homepage_tab_strip);
        tabStrip.setViewPager(viewPager);
    }

    private void initData() {
        this.dataLoaded = true;
        if (this.statisticsListener != null) {
            this.statisticsListener.addListener(this);
        }
    }

    @Override
    public void onFollowToggle(boolean followed, FollowCallback adapter) {

    }

    @Override
    public void onFollowedClick() {
        openRelationship(true);
    }

    @Override
    public void onFollowersClick() {
        openRelationship(false);
    }

    @Override
    public void onAvatarClick() {

    }

    @Override
    public void onJoinContributorClick() {

    }

    /**
     * Creator means a profile role of 1; with no user info or profile yet, the result is false and
     * the first tab uses the works title.
     */
    boolean isCreatorRole() {
        UserInfo userInfo = getUserInfo2();
        boolean isCreator;
        if (userInfo == null || userInfo.getProfile() == null) {
            isCreator = false;
        } else {
            isCreator = userInfo.getProfile().getRole() == 1;
        }
        return isCreator;
    }

    /**
     * Stops the spinner after a load and allows pulling again only if the app bar is at the top.
     */
    void updateRefreshState() {
        int offset = getAppBarOffset();
        refreshLayout.setEnabled(offset >= 0);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns null until the adapter has added the page; after recreation it returns the restored
     * page, which lets createFragments reuse it.
     */
    Fragment findFragmentAt(int position) {
        String tag = getSwitcherTag(position);
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    // Tag under which FragmentPagerAdapter stores the page fragments
    String getSwitcherTag(int position) {
        // For position 1 this gives "android:switcher:" followed by the ViewPager id, a colon and
        // 1.
        return "android:switcher:" + R.id.homepage_viewpager + ":" + position;
    }

    /**
     * super runs first, then the data manager is taken from the host and this fragment registers
     * with it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        if (context instanceof HomepageHeaderProvider) {
            statisticsListener = ((HomepageHeaderProvider) context).getHeaderHolder();
        }
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppBarScrollListener) {
            listener = (AppBarScrollListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.personal_homepage_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration was made in onActivityCreated, so it is removed here; the header holder's
        // layout listener goes too.
        releasePresenter();
        if (presenter != null) {
            presenter.unregisterLayoutListener();
        }
    }

    /**
     * Titles are rebuilt from the statistics and the creator role every time either may have
     * changed.
     */
    public class HomePageViewAdapter extends FragmentPagerAdapter {
        private final Context context;
        private final List<Fragment> fragments;
        private List<String> titles;
        private UserStatistics statistics;

        public HomePageViewAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            buildTitles();
        }

        /**
         * Counts above 10000 are shortened: 25000 shows as "2w+" when the default country is CN
         * and as "25k+" elsewhere; exactly 10000 stays "10000".
         */
        private String formatCount(int count) {
            if (count > 10000) {
                if (Locale.getDefault().getCountry().equals("CN")) {
                    return count / 10000 + "w+";
                } else {
                    return count / 1000 + "k+";
                }
            }
            return String.valueOf(count);
        }

        /**
         * Always builds two titles: the first shows forwards for creators and photos for others,
         * the second shows favorites; "..." replaces each count until statistics arrive.
         */
        private void buildTitles() {
            if (titles == null) {
                titles = new ArrayList<>();
            }
            titles.clear();
            boolean isCreator = isCreatorRole();
            if (statistics == null) {
                if (isCreator) {
                    titles.add(context.getString(R.string.account_homepage_forward_text, "..."));
                } else {
                    titles.add(context.getString(R.string.account_homepage_tab_works_text, "..."));
                }
                titles.add(context.getString(R.string.photo_detail_mul_photo_be_likes, "..."));
            } else {
                if (isCreator) {
                    titles.add(context.getString(R.string.account_homepage_forward_text, formatCount(statistics.getForwardCount())));
                } else {
                    titles.add(context.getString(R.string.account_homepage_tab_works_text, formatCount(statistics.getPhotoCount())));
                }
                titles.add(context.getString(R.string.photo_detail_mul_photo_be_likes, formatCount(statistics.getFavoritecount())));
            }
        }

        protected void updateStatistics(UserStatistics statistics) {
            this.statistics = statistics;
            buildTitles();
            if (tabStrip != null) {
                tabStrip.notifyDataSetChanged();
            }
        }

        protected void refreshTitles() {
            buildTitles();
            if (tabStrip != null) {
                tabStrip.notifyDataSetChanged();
            }
        }

        /**
         * Changes the photo count by one and never lets it drop below 0: a count of 0 with add
         * false gives -1 and is stored as 0; titles are rebuilt even when no statistics exist yet.
         */
        public void adjustLikeCount(boolean add) {
            if (statistics != null) {
                int count = statistics.getPhotoCount();
                if (add) {
                    statistics.setPhotoCount(++count);
                } else {
                    statistics.setPhotoCount(--count < 0 ? 0 : count);
                }
            }
            updateStatistics(statistics);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the two-entry title list, so a position above 1 throws.
            return titles.get(position);
        }

    }
}
