/*
 * Feeds the discover pager a caller-given fragment list and titles its three tabs from string
 * resources. As a state adapter, it can destroy off-screen fragments and keep only their saved
 * state.
 */
package com.caldebex.fotor.main.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public final class DiscoverViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public DiscoverViewPagerAdapter(FragmentManager fragment, List<? extends Fragment> fragemnts) {
        // With this legacy behavior, the pager reports the current page through setUserVisibleHint
        // instead of limiting the other fragments' lifecycle.
        super(fragment, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = (List<Fragment>) fragemnts;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string;
        // Titles are fixed by position (0 explore, 1 feed, 2 challenge) and read through the
        // static ToastUtils2.context; any other position gets an empty title.
        switch (position) {
            case 1:
                string = ToastUtils2.context.getString(R.string.discover_feed_title);
                break;
            case 2:
                string = ToastUtils2.context.getString(R.string.tab_changllage);
                break;
            case 0:
                string = ToastUtils2.context.getString(R.string.discover_explore);
                break;
            default:
                string = "";
                break;
        }

        return string;
    }
}
