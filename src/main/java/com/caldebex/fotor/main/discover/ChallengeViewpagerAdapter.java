/*
 * Pages a fixed list of challenge fragments in a ViewPager. Each fragment's hash code is its item
 * id, and its current list index tells the pager whether to keep, move or drop its page after a
 * data-set change.
 */
package com.caldebex.fotor.main.discover;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class ChallengeViewpagerAdapter extends FragmentPagerAdapter {
    private final List<ChallengeItemFragment> fragments;

    public ChallengeViewpagerAdapter(FragmentManager fragment, List<? extends ChallengeItemFragment> fragemnts) {
        // Only the selected page is resumed; the other created fragments stop at started.
        super(fragment, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = (List<ChallengeItemFragment>) fragemnts;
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
    public long getItemId(int position) {
        return this.fragments.get(position).hashCode();
    }

    @Override
     public int getItemPosition(Object item) {
        if (item instanceof ChallengeItemFragment) {
            int index = fragments.indexOf(item);
            // A fragment missing from the list yields POSITION_NONE, so the pager destroys its
            // page.
            return index >= 0 ? index : POSITION_NONE;
        }
        return super.getItemPosition(item);
    }
}
