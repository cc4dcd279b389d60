package com.caldebex.fotorsdk.store.v2.adapter;

import com.caldebex.fotorsdk.store.R;

/**
 * Supplies the footer layout and the three view ids for its loading, failed and ended states; each
 * id must exist in that layout.
 */
public class StoreLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    // layout of the load-more footer
    @Override
    public int getLayoutId() {
        return R.layout.fotor_store2_load_more_view;
    }

    // view shown when loading has ended
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    // view shown when loading has failed
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    // view shown while loading
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
