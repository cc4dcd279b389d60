/*
 * Turns the footer slot of HeaderFooterRecycleAdapter into a load-more indicator driven by a
 * four-value load state. While loading or waiting for a manual load, the footer shows the matching
 * panel. When idle, the footer slot becomes a blank placeholder. When there is no more data, the
 * footer is shown only if the content is longer than one page. That page check runs later on the
 * handler, asks the ScrollableChecker set by LoadMoreRecyclerView, and refreshes the list only
 * when the answer changes.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public abstract class LoadMoreRecycleAdapter extends HeaderFooterRecycleAdapter {

    private final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(LoadMoreRecycleAdapter.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    // 依赖的ScrollableChecker, 由LoadMoreRecyclerView设置
    private ScrollableChecker scrollableChecker;
    // 数据加载状态
    private int loadState = LOAD_STATE_LOADING;
    // Loading Layout 的 Padding
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    // 内容是不是可以滚动
    private boolean contentScrollable = false;
    // 加载更多回调
    OnLoadMoreListener loadMoreListener;

    /**
     * Bound to the looper of the thread that creates the adapter, so page checks run later on that
     * thread's queue.
     */
    private final Handler handler = new Handler();

    protected LoadMoreRecycleAdapter(Context context, RecyclerView.LayoutManager layoutManager, boolean hasHeader) {
        this(context, layoutManager, hasHeader, true);
    }

    protected LoadMoreRecycleAdapter(Context context, RecyclerView.LayoutManager layoutManager,
            boolean hasHeader, boolean hasFooter) {
        super(context, layoutManager, hasHeader, hasFooter);
    }

    private void scheduleScrollCheck() {
        // Removing before posting keeps at most one check pending, however often isBlankPosition
        // asks for one.
        handler.removeCallbacks(scrollCheckRunnable);
        handler.post(scrollCheckRunnable);
    }

    private void setLoadState(int loadState) {
        // Refreshing only on a real change keeps repeated calls with the same state from rebinding
        // the whole list.
        final boolean changed = this.loadState != loadState;
        this.loadState = loadState;
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isBlankPosition(int position) {
        final boolean isFooterPosition = isFooterPosition(position);
        if (!isFooterEnabled()) {
            return false;
        } else {
            // Reached on every type and id lookup for any position while there is no more data, so
            // each lookup schedules a check.
            if (isNoMoreData()) {
                scheduleScrollCheck();
                return !contentScrollable && isFooterPosition;
            } else {
                // An idle footer is replaced by a blank placeholder.
                return isIdle() && isFooterPosition;
            }
        }
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter creates the footer holder; a blank footer has type
        // NO_BLANK and is bound through onBindBlankItem instead.
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        final View itemView = holder.itemView;
        // Padding from setPadding is applied on every bind, which is why setPadding refreshes the
        // list.
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        loadMoreViewHolder.updatePanelVisibility();
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View loadMoreView = layoutInflater.inflate(R.layout.fotor_recycler_view_load_more_layout, parent, false);
        return new LoadMoreViewHolder(loadMoreView);
    }


    public boolean isNoMoreData() {
        return loadState == LOAD_STATE_NO_MORE_DATA;
    }

    public boolean isIdle() {
        return loadState == LOAD_STATE_IDLE;
    }

    public boolean isManualLoad() {
        return loadState == LOAD_STATE_WAIT_TO_LOAD;
    }

    void setScrollableChecker(ScrollableChecker checker) {
        scrollableChecker = checker;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setNoMoreData() {
        setLoadState(LOAD_STATE_NO_MORE_DATA);
    }

    public void setIdle() {
        setLoadState(LOAD_STATE_IDLE);
    }

    public void setLoading() {
        setLoadState(LOAD_STATE_LOADING);
    }

    public void setManualLoad() {
        setLoadState(LOAD_STATE_WAIT_TO_LOAD);
    }

    public boolean isLoading() {
        return loadState == LOAD_STATE_LOADING;
    }

    @Override
    protected int getDataViewType(int dataPosition) {
        return super.getDataViewType(dataPosition);
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View loadMorePanel;
        private final View noMoreDataPanel;
        private final View manualLoadPanel;
        private final ImageButton manualLoadButton;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMorePanel = itemView.findViewById(R.id.fotor_recycler_view_load_more_panel);
            noMoreDataPanel = itemView.findViewById(R.id.fotor_recycler_view_no_more_data_panel);
            manualLoadPanel = itemView.findViewById(R.id.fotor_recycler_view_manual_load_panel);
            // The button is looked up inside the manual-load panel, so the layout has to contain
            // both ids.
            manualLoadButton = (ImageButton) manualLoadPanel.findViewById(R.id.fotor_recycler_view_manual_load_btn);
            manualLoadButton.setOnClickListener(this);
        }

        public void updatePanelVisibility() {
            // INVISIBLE keeps each panel's space, so the footer height does not change with the
            // state; in LOAD_STATE_IDLE no panel is shown.
            noMoreDataPanel.setVisibility(isNoMoreData() ? View.VISIBLE : View.INVISIBLE);
            loadMorePanel.setVisibility(isLoading() ? View.VISIBLE : View.INVISIBLE);
            manualLoadPanel.setVisibility(isManualLoad() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Only forwards the tap; the state stays LOAD_STATE_WAIT_TO_LOAD until the owner calls
            // a setter.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private final Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Check if the content layout is more than one page
            boolean scrollable = false;
            // Without an enabled footer or a checker, the content counts as not scrollable.
            if (isFooterEnabled() && scrollableChecker != null) {
                if (scrollableChecker.hasMoreContent()) {
                    LOGGER.log("More than one page");
                    scrollable = true;
                } else {
                    LOGGER.log("Below one page");
                }
            }
            // Notifying only on change breaks the cycle in which the refresh calls
            // isBlankPosition, which schedules this check again.
            final boolean changed = contentScrollable != scrollable;
            if (changed) {
                contentScrollable = scrollable;
                notifyDataSetChanged();
            }
        }
    };

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    interface ScrollableChecker {
        boolean hasMoreContent();
    }

    // 加载更多部分的状态
    public static final int LOAD_STATE_IDLE = 0;
    public static final int LOAD_STATE_LOADING = 1;
    public static final int LOAD_STATE_NO_MORE_DATA = 2;
    public static final int LOAD_STATE_WAIT_TO_LOAD = 3;
}
