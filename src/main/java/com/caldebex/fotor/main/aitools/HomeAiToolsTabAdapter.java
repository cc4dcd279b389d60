/*
 * Serves a fixed list of fragments to a ViewPager, one page per element, and with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is brought to the resumed state.
 */
package com.caldebex.fotor.main.aitools;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class HomeAiToolsTabAdapter extends FragmentPagerAdapter {

    @Nullable
    private List<? extends Fragment> items;

    public HomeAiToolsTabAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setItems(@Nullable List<? extends Fragment> items) {
        this.items = items;
        // The pager re-reads getCount after this call, and a null list gives zero pages.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
}
