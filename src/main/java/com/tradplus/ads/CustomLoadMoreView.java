/*
 * Load-more footer for the list adapter library. It names one layout and three view ids in it,
 * which the LoadMoreView base shows for the loading, failed and ended states.
 */
package com.tradplus.ads;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return com.caldebex.photoeffectstudio.R.layout.fotor_custom_style_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return com.caldebex.photoeffectstudio.R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return com.caldebex.photoeffectstudio.R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return com.caldebex.photoeffectstudio.R.id.load_more_load_end_view;
    }
}
