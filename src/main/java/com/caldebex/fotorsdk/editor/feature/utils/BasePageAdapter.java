/*
 * Serves a fixed list of fragments to a pager, with page titles taken from a parallel list at the
 * same positions, so titles must have at least as many entries as fragments. Item ids come from
 * each fragment's hashCode(). getItemPosition() reports a fragment's current index, or
 * POSITION_NONE once it is no longer in the list, so the pager drops it on a data-set change.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BasePageAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public BasePageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titles) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.fragments = fragmentList;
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
    public long getItemId(int position) {
        // The id follows the fragment object, not its position.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item instanceof Fragment) {
            int index = CollectionsKt.indexOf(fragments, item);
            // indexOf returns -1 when the fragment has been removed.
            return index == -1 ? POSITION_NONE : index;
        }
        return super.getItemPosition(item);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
