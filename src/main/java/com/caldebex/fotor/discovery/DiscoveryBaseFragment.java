/*
 * Gives discovery list screens a shared base: one inflated layout holds a swipe-to-refresh list,
 * an error panel with a refresh button and a loading view, all wired to a vertical linear layout
 * manager and a load-more scroll listener. Subclasses implement reload(), which the error panel's
 * button triggers, and may override onLoadMore(), which the scroll listener calls for the next
 * page. Scroll movement and idle states are passed to scrollCallback when it is set. The handler
 * only exists after onActivityCreated, which the fragment lifecycle runs after onCreateView.
 */
package com.caldebex.fotor.discovery;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UIUtils;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.LoadMoreScrollListener;
import com.caldebex.photoeffectstudio.R;

public abstract class DiscoveryBaseFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private final static String TAG = DiscoveryBaseFragment.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected View exceptionLayout;
    protected ImageButton refreshButton;
    protected View loadingView;

    protected LoadMoreScrollListener scrollListener;
    protected LinearLayoutManager layoutManager;
    protected Handler handler;
    protected int actionBarHeight;

    @Override
    public void onOffsetChanged(float offset) {
        super.onOffsetChanged(offset);
        // The check below passes for position 0 and also for RecyclerView.NO_POSITION (-1) when
        // nothing is laid out, so the offset only re-anchors the list while its top item is
        // visible; the float offset is truncated, e.g. 12.7 becomes 12.
        int scrollY = layoutManager.findFirstVisibleItemPosition();
        if(scrollY < 1) {
            layoutManager.scrollToPositionWithOffset(scrollY, (int)offset);
        }
    }

    @Override
    public boolean canScrollVertical() {
        // First test: are there more items than the visible span? With 10 items and positions 0 to
        // 5 visible, 9 > 5 gives true; with 0 to 9 visible, 9 > 9 is false and the pixel check
        // below decides.
        boolean result = false;
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if(recyclerView.getAdapter() != null) {
            result = recyclerView.getAdapter().getItemCount() - 1 > (lastPosition - firstPosition);

            if(!result) {
                try {
                    // The list scrolls if the bottom of the last child reaches at least the screen
                    // height plus the first child's height; a lookup that fails when no children
                    // are attached is caught, and the result then stays false.
                    View fistItem = layoutManager.getChildAt(0);
                    View lastItem = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    int lastTop = lastItem.getTop();
                    int lastHeight = lastItem.getMeasuredHeight();
                    int height = DeviceUtils.getScreenHeight();
                    result = lastTop + lastHeight >= height + fistItem.getMeasuredHeight();
                }catch (Exception e) {
                    logger.error("error:" + e.getMessage());
                }
            }
        }
        logger.debug("canScrollVertical:" + result);

        return result;
    }

    /**
     * Called when the error panel's refresh button is clicked.
     */
    protected abstract void reload();

    /**
     * Does nothing by default; the scroll listener calls it when it requests the next page.
     */
    public void onLoadMore() {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts through this handler run on the main thread; it is null until this callback has
        // run.
        handler = new Handler(getActivity().getMainLooper());
    }

    @Override
    public void onClick(View v) {
        if(v == refreshButton) {
            reload();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.discovery_base_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout)contentView.findViewById(R.id.discovery_swiperefresh);
        recyclerView = (LoadMoreRecyclerView)contentView.findViewById(R.id.discovery_recycler_view);
        exceptionLayout = contentView.findViewById(R.id.exception_layout);
        refreshButton = (ImageButton)exceptionLayout.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        loadingView = contentView.findViewById(R.id.discovery_loading);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressBackgroundColor(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Next-page requests go to onLoadMore; scroll deltas and the idle state are forwarded only
        // when scrollCallback is set.
        scrollListener = new LoadMoreScrollListener(layoutManager, 1, 1) {
            @Override
            public void onLoadNextPage(int currentPage) {
                onLoadMore();
            }

            @Override
            public void onListScrolled(LoadMoreScrollListener listener, RecyclerView list, int dx, int dy) {
                if(scrollCallback != null)
                    scrollCallback.onScrolled(DiscoveryBaseFragment.this, list, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView list, int state) {
                if(state == RecyclerView.SCROLL_STATE_IDLE && scrollCallback != null) {
                    scrollCallback.onScrollIdle(DiscoveryBaseFragment.this, list);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        float density = context.getResources().getDisplayMetrics().density;
        actionBarHeight = UIUtils.getActionBarHeight(getActivity());
        // The refresh spinner stops below the action bar plus 64dp; at density 3 with a 168px
        // action bar it ends at 168 + 192 = 360px, and false means no scaling.
        swipeRefreshLayout.setProgressViewEndTarget(false, (int)(actionBarHeight + 64 * density) );

        return contentView;
    }
}
