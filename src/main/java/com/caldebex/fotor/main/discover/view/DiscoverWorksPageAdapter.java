/*
 * Pager adapter that shows a fixed list of works fragments with matching tab titles and resumes
 * only the visible page. Before FragmentPagerAdapter attaches a page, any fragment already
 * registered under that page's tag is removed, and the removal runs at once. As a result, the
 * parent adds the fragment from the list instead of reattaching the stored one.
 */
package com.caldebex.fotor.main.discover.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiscoverWorksPageAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Fragments and titles are read by the same position, so both lists must have equal length.
     * getCount uses only the fragments list.
     */
    private final List<BaseAiWorksItemFragment> fragments;
    private final List<String> titles;

    public DiscoverWorksPageAdapter(@NonNull FragmentManager fm, @NonNull List<BaseAiWorksItemFragment> fragments, @NonNull List<String> titles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    private final String makeSwitcherTag(int viewId, int position) {
        // Builds the tag format FragmentPagerAdapter gives its pages; for example, container id
        // 2131 and position 1 give android:switcher:2131:1. It matches only while item ids equal
        // positions.
        return "android:switcher:" + viewId + ":" + position;
    }

    private final void removeExistingFragment(ViewGroup container, int position) {
        String buildFragmentTag = makeSwitcherTag(container.getId(), position);

        Fragment fragment = fragmentManager.findFragmentByTag(buildFragmentTag);
        if (fragment != null) {
            // 1. 在原始 instantiateItem 之前，若已存在相同 tag 的 fragment 则提前移除
            FragmentTransaction trans = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(trans, "beginTransaction(...)");
            
            // 移除已有 fragment
            trans.remove(fragment);
            trans.commit();
            // The transaction runs synchronously so the removal is complete before the parent
            // looks up the same tag. A commit alone would stay pending.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return this.titles.get(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        
        removeExistingFragment(container, position);

        return super.instantiateItem(container, position);
    }
}
