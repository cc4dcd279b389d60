package com.caldebex.fotor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a home page's list scrolling on to the header listener of its host, while the page's list
 * holds more than one screen (HomeBaseFragment.canLoadMore). Written from HomeFotorAlbumFragment's
 * call.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    private final HomeBaseFragment page;
    private final RecyclerView.OnScrollListener headerListener;

    ScrollListener(HomeBaseFragment page, RecyclerView.OnScrollListener headerListener) {
        this.page = page;
        this.headerListener = headerListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (headerListener != null && page.canLoadMore()) {
            headerListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
