/*
 * Shows two pages in a ViewPager, an inspiration list and a featured photography list, under a tab
 * strip. Page visibility and resume refreshes are forwarded to whichever page fragment is on
 * screen. The tab strip may be created through createTabStripView before or after the pager view
 * exists, and both orders attach it to the pager. Fragments that the FragmentManager has restored
 * are found by their tags and reused, so pages holds the same instances the pager shows.
 */
package com.caldebex.fotor.contest;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class InspirationHomePagerFragment extends HomeBaseFragment
        implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private int currentPosition;

    private List<HomeBaseFragment> pages;

    @Override
    public int getTitleRes() {
        return R.string.discovery_inspiration_title;
    }

    @Override
    public View createTabStripView(LayoutInflater inflater, ViewGroup parent) {
        initTabStrip(inflater, parent);
        return tabStrip;
    }

    private Fragment getPageFragment(int pagePosition) {
        return getChildFragmentManager().findFragmentByTag(makePageTag(pagePosition));
    }

    // same tag that FragmentPagerAdapter gives the fragments it adds
    private String makePageTag(int pagePosition) {
        return "android:switcher:" + R.id.home_contest_viewpager + ":" + pagePosition;
    }

    @Override
    public boolean refreshOnResume(boolean isResume) {
        // Before onActivityCreated has run, there is nothing to refresh.
        if (viewPager == null || pages == null) {
            return false;
        }
        // The page is looked up by tag in the child FragmentManager instead of in pages, so a
        // restored fragment is found too.
        final HomeBaseFragment currentFragment = (HomeBaseFragment) getPageFragment(viewPager.getCurrentItem());
        if (currentFragment != null) {
            return currentFragment.refreshOnResume(isResume);
        }
        return false;
    }


    @Override
    public int getIconRes() {
        return R.drawable.home_icons_inspire;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.home_specified_icons_inspire;
    }

    @Override
    public boolean isTabEnabled() {
        return true;
    }

    @Override
    public int getDefaultPage() {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pages must exist before the adapter is set, because getItem and getCount read it.
        initPages();
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        if (tabStrip != null) {
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_contest_pager_layout, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.home_contest_viewpager);
        return view;
    }

    private void initTabStrip(LayoutInflater inflater, ViewGroup parent) {
        if (tabStrip == null) {
            // Inflated only once; later calls return the same strip.
            tabStrip = (PagerSlidingTabStrip) inflater.inflate(R.layout.home_contest_pager_tabstrip, parent, false)
                    .findViewById(R.id.home_contest_pager_tabstrip);
            // If the pager already exists, the strip is attached now; otherwise onActivityCreated
            // attaches it.
            if (viewPager != null) {
                tabStrip.setViewPager(viewPager);
            }
        }
    }

    private void initPages() {
        pages = new ArrayList<>();
        // A fragment restored under this position's tag is reused, and a new one is created only
        // when none exists; the same applies to position 1 below.
        HomeBaseFragment inspiringFragment = (HomeBaseFragment) getPageFragment(0);
        if (inspiringFragment == null) {
            inspiringFragment = new InspirationFragment();
        }
        pages.add(inspiringFragment);

        HomeBaseFragment photographyFragment = (HomeBaseFragment) getPageFragment(1);
        if (photographyFragment == null) {
            photographyFragment = new PhotographyFeaturedFragment();
        }
        pages.add(photographyFragment);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition starts at 0, the same as getDefaultPage. The old page is told it is
        // hidden before the new page is told it is shown.
        final HomeBaseFragment oldPage = pages.get(currentPosition);
        if (oldPage != null) {
            oldPage.onPageHidden();
        }
        currentPosition = position;
        final HomeBaseFragment page = pages.get(currentPosition);
        if (page != null) {
            page.onPageShown();
        }
        // Position 0 is logged as "inspire" and any other position as "hotest".
        String event = position == 0 ? "inspire" : "hotest";
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.logEvent("inspire_menu_click", event);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class HomePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.NewDotProvider {


        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instances kept in pages instead of creating new ones.
            return pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            HomeBaseFragment fragment = (HomeBaseFragment) getItem(position);
            // The tab title is the string resource that each page fragment reports.
            return getText(fragment.getTitleRes());
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isNewDotShown(int position) {
            return false;
        }
    }
}
