/*
 * Hosts the two contest lists, missions at tab 0 and hotseat at tab 1, in a ViewPager with a tab
 * strip. Page fragments are looked up in the child fragment manager under the pager adapter's own
 * tags, so restored instances are reused. The same list then backs both the adapter and page
 * selection. On each page change the previous page is told it is hidden and the new one that it is
 * shown, and selecting tab 0 consumes the badge flag to refresh its new-dot. Scroll-to-top and
 * back presses go to the current page.
 */
package com.caldebex.fotor.contest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class ContestHomePagerFragment extends HomeBaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private List<BaseContestListFragment> fragments;

    /**
     * Index of the page selected last. It starts at 0, matching the pager's first page, so the
     * first onPageSelected hides tab 0.
     */
    private int currentPosition;

    @Override
    public int getIconResId() {
        return R.drawable.home_events_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.contest_events;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_contest_pager_layout;
    }

    /**
     * Returns false while the pager or the current page does not exist yet; otherwise it returns
     * the page's own answer.
     */
    @Override
    public boolean scrollToTop(boolean withSmooth) {
        Fragment fragment = viewPager == null ? null : findFragmentAt(viewPager.getCurrentItem());
        return fragment instanceof BaseContestListFragment && ((BaseContestListFragment) fragment).scrollToTop(withSmooth);
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        if (viewPager != null && fragments != null) {
            // The cast holds because both pages are BaseContestListFragment subclasses. A page not
            // yet added is found as null, and the press is not consumed.
            BaseContestListFragment fragment = (BaseContestListFragment) findFragmentAt(viewPager.getCurrentItem());
            if (fragment != null) {
                return fragment.onBackPressed(byUser);
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The fragment list must be filled before the adapter is set, because getCount and getItem
        // read it.
        super.onActivityCreated(savedInstanceState);

        initFragments();

        viewPager.setAdapter(new ContestPagerAdapter(getChildFragmentManager()));

        if (tabStrip != null) {
            tabStrip.setOnPageChangeListener(this);
            tabStrip.setViewPager(viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutResId names and keeps the pager and strip for
        // onActivityCreated.
        View view = inflater.inflate(R.layout.home_contest_pager_layout, container, false);
        viewPager = view.findViewById(R.id.home_contest_viewpager);
        tabStrip = view.findViewById(R.id.home_contest_pager_tabstrip);
        return view;
    }

    /**
     * FragmentPagerAdapter reuses a fragment it finds under these tags instead of calling getItem.
     * Looking them up first keeps this list holding the same objects the pager shows after
     * recreation. New instances are made only when none is found, and the order added fixes the
     * tab order.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        BaseContestListFragment missionsFragment = (BaseContestListFragment) findFragmentAt(0);
        if (missionsFragment == null) {
            missionsFragment = new MissionsFragment();
        }
        fragments.add(missionsFragment);

        BaseContestListFragment hotseatFragment = (BaseContestListFragment) findFragmentAt(1);
        if (hotseatFragment == null) {
            hotseatFragment = new HotseatFragment();
        }
        fragments.add(hotseatFragment);
    }

    private Fragment findFragmentAt(final int position) {
        return getChildFragmentManager().findFragmentByTag(getFragmentTag(position));
    }

    // tag under which FragmentPagerAdapter stores its pages
    private String getFragmentTag(final int position) {
        return "android:switcher:" + R.id.home_contest_viewpager + ":" + position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous page is hidden before currentPosition is updated, because at this point
        // currentPosition still names the old page.
        BaseContestListFragment lastFragment = fragments.get(currentPosition);
        if (null != lastFragment) {
            lastFragment.onFragmentHidden();
        }

        currentPosition = position;

        BaseContestListFragment nextFragment = fragments.get(position);
        if (null != nextFragment) {
            nextFragment.onFragmentShown();
        }

        // Only tab 0 carries a new-dot, and consumeBadgeFlag decides whether the strip redraws it.
        if (0 == position) {
            if (BadgeManager.getInstance().consumeBadgeFlag()) {
                tabStrip.refreshNewDot(position);
            }
        }

        BaseActivity baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ContestPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.NewDotProvider {

        public ContestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only tab 0 shows a dot, and only while pending badges remain.
         */
        @Override
        public boolean isNewDotShown(int i) {
            switch (i) {
                case 0:
                    return BadgeManager.getInstance().hasPendingBadges();
            }
            return false;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from each page's own title resource, so the tab labels follow the list
            // order.
            BaseContestListFragment fragment = (BaseContestListFragment) getItem(position);
            return getText(fragment.getTitleResId());
        }
    }

}
