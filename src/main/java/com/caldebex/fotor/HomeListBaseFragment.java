/*
 * Provides the shared screen for home list tabs. onCreateView inflates a layout with a
 * pull-to-refresh container, a load-more RecyclerView, a loading view and an error layout with a
 * refresh button, and hands them to subclasses through protected fields. Subclasses supply
 * reloadData, which the refresh button triggers, and may override onLoadMore, which the
 * endless-scroll listener calls as the list nears its end. View fields stay null until
 * onCreateView runs and mainHandler until onActivityCreated, and once the list exists back presses
 * are consumed by scrolling it to the top.
 */
package com.caldebex.fotor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.JumpScrollGridLM;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

public abstract class HomeListBaseFragment extends HomeBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(HomeListBaseFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected LoadMoreRecyclerView recyclerView;

    protected View loadingView;

    protected View exceptionLayout;
    protected FotorTextButton refreshButton;

    protected GridLayoutManager gridLayoutManager;

    protected RecyclerViewEndlessScrollListener scrollListener;

    protected Handler mainHandler;

    /**
     * Read from a dimension resource in onCreateView and only stored here, for subclasses to apply
     * to the list.
     */
    protected int recyclerPaddingTop;

    /**
     * Run when the error layout's refresh button is tapped; subclasses implement the actual fetch.
     */
    protected abstract void reloadData();

    /**
     * Empty hook called by the endless-scroll listener built in attachEndlessScroll; subclasses
     * override it to fetch the next page.
     */
    public void onLoadMore() {

    }

    protected void attachEndlessScroll(LinearLayoutManager layoutManager) {
        // Removing the previous listener first means calling this again with another layout
        // manager leaves one endless-scroll listener on the list, not two firing onLoadMore.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 1, 1) {
            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener listener, RecyclerView view, int dx, int dy) {
            }

            @Override
            public void onLoadMore(int totalItemsCount) {
                // Qualified so the fragment's hook runs, not this anonymous listener's own
                // onLoadMore, which would call itself forever.
                HomeListBaseFragment.this.onLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the activity's main looper, so work posted from background threads runs on the
        // UI thread.
        mainHandler = new Handler(getActivity().getMainLooper());
    }

    @Override
    public void onClick(View v) {
        // The identity check keeps any other view that gets this fragment as its click listener
        // from triggering a reload.
        if (v == refreshButton) {
            reloadData();
        }
    }

    /**
     * Final so every subclass gets the same layout; subclasses customise it through the protected
     * fields set here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_list_base_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.discovery_swiperefresh);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.discovery_recycler_view);
        exceptionLayout = view.findViewById(R.id.exception_layout);
        // Looked up inside exceptionLayout, so that layout must contain exception_refresh_btn or
        // the next line fails.
        refreshButton = (FotorTextButton) exceptionLayout.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);
        loadingView = view.findViewById(R.id.discovery_loading);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressBackgroundColor(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);

        gridLayoutManager = new JumpScrollGridLM(context, 1, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Called after setLayoutManager so the listener tracks the same manager the list uses.
        attachEndlessScroll(gridLayoutManager);
        recyclerPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.discovery_recycler_padding_top);
        return view;
    }

    /**
     * Returns false before the view exists (recyclerView null); otherwise consumes the press and
     * scrolls to position 0, animated on a long press and jumping at once on a short one.
     */
    @Override
    public boolean onBackPressed(boolean isLongPressed) {
        if (recyclerView != null) {
            if (isLongPressed) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }
}
