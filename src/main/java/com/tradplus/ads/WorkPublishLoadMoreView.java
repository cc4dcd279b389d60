/*
 * Gives LoadMoreView the footer layout and the ids of its loading, failed and end views, which it
 * switches between.
 */
package com.tradplus.ads;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/** Load-more footer of the work-publish picker lists (fotor_work_publish_load_more_view). */
public final class WorkPublishLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        // The three ids returned below must name views inside this layout.
        return com.caldebex.photoeffectstudio.R.layout.fotor_work_publish_load_more_view;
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
