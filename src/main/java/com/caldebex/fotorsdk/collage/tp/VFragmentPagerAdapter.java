/*
 * Pager adapter whose items are VPage objects cached by position: the first time a position is
 * shown it asks getItem for the page, and later times reuse the cached one. Destroying an item
 * only removes its view and calls onHide, keeping the page and its view for the next time that
 * position is shown.
 */
package com.caldebex.fotorsdk.collage.tp;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class VFragmentPagerAdapter extends PagerAdapter {

    protected SparseArray<VPage> fragmentCache = new SparseArray<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VPage page = fragmentCache.get(position);
        if (page != null) {
            container.removeView(page.getView());
            page.onHide();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((VPage) object).getView() == view;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VPage page = fragmentCache.get(position);
        if (page == null) {
            fragmentCache.put(position, (page = getItem(position)));
        }
        container.addView(page.getView());
        page.onShow();
        return page;
    }

    public abstract VPage getItem(int position);
}
