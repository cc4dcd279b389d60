/*
 * Supplies a fragment pager with a fixed list of fragments and matching tab titles, both looked up
 * by index. The page count comes from the fragment list alone, so titles must hold at least as
 * many entries or getPageTitle fails for the extra positions.
 */
package com.caldebex.fotor.messagecenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessagePageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public MessagePageAdapter(FragmentManager fm, int behavior, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, behavior);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        Intrinsics.checkNotNullParameter(titles, "titles");
        // Both lists are stored by reference without copying, so later changes to them change what
        // the pager reports.
        this.fragments = (List<Fragment>) fragments;
        this.titles = titles;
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
    public String getPageTitle(int position) {
        return titles.get(position);
    }
}
