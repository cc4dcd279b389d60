/*
 * Pager adapter whose fragment list can be swapped at runtime; until setFragments is called it
 * reports no pages. removeFragments must run while the old list is still set, since it uses that
 * list's size to find the fragments the pager already added.
 */
package com.caldebex.fotor.main.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class PersonalTabAdapter extends FragmentPagerAdapter {
    List<? extends Fragment> fragments;

    public PersonalTabAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    private final String makeFragmentName(int viewId, long tabId) {
        // Matches the tag FragmentPagerAdapter gives the fragments it adds, so the lookups find
        // them.
        return "android:switcher:" + viewId + ":" + tabId;
    }

    public final void removeFragments(ViewPager container, FragmentManager fragmentManager) {
        if (fragments == null) return;
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            final long itemId = getItemId(i);
            final Fragment fragment = fragmentManager.findFragmentByTag(makeFragmentName(container.getId(), itemId));
            if (null == fragment) continue;
            ft.remove(fragment);
        }
        // Removal runs at once, so the pager cannot reuse an old fragment found by tag instead of
        // calling getItem for the new list.
        ft.commitNowAllowingStateLoss();
    }

    public final void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
