/*
 * Hosts a two-tab feed page: a ViewPager with a tab strip that shows a follow feed and a basic
 * feed as child fragments. onCreateView finds the pager and tab strip, and onActivityCreated then
 * builds the fragment list and attaches the adapter, so the views must exist before that step.
 * Page changes, visibility, back presses, scroll-to-top and activity results are passed on to the
 * child fragments, and currentPosition records which page was last shown.
 */
package com.caldebex.fotor.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotorsdk.widget.lib.psts.PagerSlidingTabStrip;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class FeedHomePagerFragment extends HomeBaseFragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private List<HomeBaseFragment> fragments;
    private final int followTabIndex = 0;
    private final int basicTabIndex = 1;
    /**
     * Starts at 0, the follow tab; onPageSelected reads it to find the page to hide before
     * overwriting it.
     */
    private int currentPosition = 0;

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Hides the old page before showing the new one; for example, swiping from 0 to 1 calls
        // onFragmentHidden on the follow feed, then onFragmentShown on the basic feed.
        HomeBaseFragment of = this.fragments.get(currentPosition);
        if (of != null) {
            of.onFragmentHidden();
        }
        currentPosition = i;
        HomeBaseFragment ot = fragments.get(i);
        if (ot != null) {
            ot.onFragmentShown();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Reads the outer fragments list directly, so it must be created only after initFragments has
     * filled that list.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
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
            HomeBaseFragment of = fragments.get(position);
            int titleResId = of.getTitleResId();
            return getText(titleResId);
        }
    }

    /**
     * Returns null when the pager has not yet added the page at that position.
     */
    private Fragment getChildFragment(int id) {
        return getChildFragmentManager().findFragmentByTag(makeFragmentTag(id));
    }

    // Tag under which FragmentPagerAdapter stores its pages
    private String makeFragmentTag(int id) {
        // Page ids default to the position, so position 1 yields the prefix, the pager's view id,
        // a colon and 1.
        return "android:switcher:" + R.id.home_feed_viewpager + ":" + id;
    }

    /**
     * Reuses fragments that the child FragmentManager restored after recreation, so that the list
     * and the pager hold the same instances; the add order must match followTabIndex 0 and
     * basicTabIndex 1.
     */
    private void initFragments() {
        fragments = new ArrayList<HomeBaseFragment>();
        //Follow Fragment
        HomeBaseFragment of = (HomeBaseFragment) getChildFragment(followTabIndex);
        if (of == null) {
            of = new FeedFollowFragment();
        }
        fragments.add(of);

        //Basic Fragment
        HomeBaseFragment ob = (HomeBaseFragment) getChildFragment(basicTabIndex);
        if (ob == null) {
            ob = new FeedBasicFragment();
        }
        fragments.add(ob);
    }

    @Override
    public int getIconResId() {
        return R.drawable.home_feed_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.feed_page_title;
    }

    @Override
    public void onFragmentShown() {
        if (viewPager != null) {
            // Looks the page up by tag rather than in the list, so only a page the pager has
            // attached receives the callback.
            HomeBaseFragment of = (HomeBaseFragment) getChildFragment(viewPager.getCurrentItem());
            if (of != null) {
                of.onFragmentShown();
            }
        }
    }

    @Override
    public void onFragmentHidden() {
        if (viewPager != null) {
            HomeBaseFragment of = (HomeBaseFragment) getChildFragment(viewPager.getCurrentItem());
            if (of != null) {
                of.onFragmentHidden();
            }

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_feed_pager_layout;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        HomeBaseFragment of = viewPager == null ? null : (HomeBaseFragment) getChildFragment(viewPager.getCurrentItem());
        // False when there is no pager yet or the current page is not attached.
        return of != null && of.scrollToTop(withSmooth);
    }

    @Override
    public boolean onBackPressed(boolean isOverrideMainActivity) {
        // Returning false leaves the back press to the caller.
        if (viewPager == null || fragments == null) {
            return false;
        }
        HomeBaseFragment of = (HomeBaseFragment) getChildFragment(viewPager.getCurrentItem());
        if (of != null) {
            return of.onBackPressed(isOverrideMainActivity);
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragments();
        // Relies on viewPager being set in onCreateView; the tab strip is optional.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        if (tabStrip != null) {
            // This fragment is registered as the page listener only when a tab strip exists.
            tabStrip.setOnPageChangeListener(this);
            tabStrip.setViewPager(viewPager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragments != null) {
            // Every result goes to both children regardless of request code; each child filters
            // for its own.
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutResId reports.
        View v = inflater.inflate(R.layout.home_feed_pager_layout, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.home_feed_viewpager);
        tabStrip = v.findViewById(R.id.home_feed_pager_tabstrip);
        return v;
    }
}
