/*
 * Feeds plain page objects to a ViewPager: each BaseCollageFragment is built once per position by
 * createPage and cached in holders; instantiate adds its view and calls onAttached, and destroy
 * removes the view and calls onDestroy.
 */
package com.caldebex.fotorsdk.collage.templatepicker;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class VFragmentPagerAdapter extends PagerAdapter  {
    /**
     * Entries are never removed, so a destroyed page is reattached from the cache and createPage
     * runs at most once per position.
     */
    protected SparseArray<BaseCollageFragment> holders = new SparseArray<>();

    public abstract BaseCollageFragment createPage(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final BaseCollageFragment fragment = this.holders.get(position);
        if (fragment != null) {
            View view = fragment.getView();
            container.removeView(view);
            fragment.onDestroy();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseCollageFragment fragment = this.holders.get(position);
        if (fragment == null) {
            fragment = this.createPage(position);
            this.holders.put(position, fragment);
        }
        View view = fragment.getView();
        container.addView(view);
        fragment.onAttached();
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the fragment itself, so it matches the
        // view that fragment supplied.
        return ((BaseCollageFragment) object).getView() == view;
    }
}
