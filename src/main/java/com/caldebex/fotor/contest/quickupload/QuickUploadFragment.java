/*
 * Lists contests in a two-column grid for the shared photo, loading them one page at a time
 * through the UploadContestsManager singleton. Loads start on activity creation, pull-to-refresh,
 * the retry button, the endless-scroll listener and the adapter's load-more callback. The last two
 * are posted to a main-thread handler first. Results and errors come back through the
 * ContestListListener callbacks, which update the adapter's page data and show the list, a loading
 * view or an error layout. Tapping a contest opens QuickUploadDetailActivity through the host
 * activity. The fragment attaches itself to the shared manager in onCreate and detaches in
 * onDestroy.
 */
package com.caldebex.fotor.contest.quickupload;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.quickupload.adapter.QuickUploadAdapter;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.JumpScrollGridLM;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class QuickUploadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseContestListAdapter.ContestClickListener, View.OnClickListener, UploadContestsManager.ContestListListener {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(QuickUploadFragment.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private BaseContestListAdapter adapter;
    private Context context;
    private GridLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener scrollListener;
    private Handler handler;
    private FotorTextButton refreshButton;
    private View loadingView, exceptionLayout;
    private Uri uri;

    /**
     * Shared singleton: it receives this fragment as listener and the current adapter before each
     * load.
     */
    private UploadContestsManager uploadManager;

    /**
     * Needs context and layoutManager to be set already, which is why setupRecyclerView creates
     * the layout manager before calling this.
     */
    private BaseContestListAdapter createAdapter() {
        adapter = new QuickUploadAdapter(context, null, layoutManager, this, 2);
        adapter.setLoadMoreListener(loadMoreListener);
        return adapter;
    }

    /**
     * The URI travels as a string in the fragment arguments, so it survives recreation; onCreate
     * parses it back.
     */
    public static QuickUploadFragment newInstance(String uri) {
        QuickUploadFragment fg = new QuickUploadFragment();
        Bundle args = new Bundle();
        args.putString("param_uri", uri);
        fg.setArguments(args);
        return fg;
    }

    private final LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            postLoadMore();
        }
    };

    /**
     * The requested page is the current page plus one. A non-refresh load stops early once the
     * total is known (above 0) and exceeded: with current 3 and total 3, page 4 is not requested,
     * and the spinners and scroll counter are reset instead. A total of 0 means nothing is loaded
     * yet, so the request goes ahead.
     */
    private void loadContests(boolean isRefresh, UploadContestsManager.RequestState state) {
        // The error layout is hidden before every attempt, and failed shows it again if needed.
        exceptionLayout.setVisibility(View.GONE);
        int pageSize = getPageSize();
        int nextPage = adapter.getPageData().getCurrentPage() + 1;

        if (!isRefresh && (nextPage > adapter.getPageData().getTotalPage() && adapter.getPageData().getTotalPage() > 0)) {
            refreshLayout.setRefreshing(false);
            loadingView.setVisibility(View.GONE);
            scrollListener.reset();
            if (adapter != null) {
                adapter.setIdle();
            }
            return;
        }
        // The adapter is handed to the shared manager before each load, since onDestroy clears it.
        uploadManager.setAdapter(adapter);
        uploadManager.load(pageSize, nextPage, state, isRefresh);
    }

    /**
     * Three contests per page.
     */
    private int getPageSize() {
        return 3;
    }

    /**
     * Posting delays the load until after the scroll or adapter callback that triggered it has
     * returned, and runs it on the main thread.
     */
    private void postLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadContests(false, UploadContestsManager.RequestState.MORE);
            }
        });
    }

    private void setupRecyclerView() {
        // A vertical grid with two columns.
        layoutManager = new JumpScrollGridLM(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int itemPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
        // The list gets half the margin as padding, and the decoration adds the full margin around
        // items: for an 8 px dimension that is 4 px of list padding.
        recyclerView.setPadding(itemPadding / 2, itemPadding / 2, itemPadding / 2, itemPadding / 2);
        recyclerView.addItemDecoration(new HeaderFooterItemDecoration(itemPadding, itemPadding, true, true));

        // The adapter is created after the layout manager, since it needs it, and the scroll
        // listener is attached last.
        recyclerView.setAdapter(createAdapter());
        setupScrollListener(layoutManager);
    }

    /**
     * Stores the page numbers reported by the manager, then swaps in the new contest list. On a
     * refresh the adapter is first put into its loading state. When the last page is reached (page
     * 2 of 2), it is set idle so no more loading is offered.
     */
    private void updateContests(List<ContestJsonObjects.ContestData> data, int currentPage, int totalPage, boolean isRefresh) {
        adapter.getPageData().setCurrentPage(currentPage);
        adapter.getPageData().setTotalPage(totalPage);

        if (isRefresh) {
            adapter.setLoading();
        }

        adapter.replaceContests(data);

        if (currentPage == totalPage) {
            adapter.setIdle();
        }
    }

    @Override
    public void onRefresh() {
        loadContests(true, UploadContestsManager.RequestState.PULL);
    }

    @Override
    public void onContestClick(ContestJsonObjects.ContestData data) {
        QuickUploadDetailActivity.start(getActivity(), uri, data);
    }

    /**
     * After a refresh the endless-scroll listener is reset so its page counting starts again from
     * the top.
     */
    @Override
    public void onContestsLoaded(List<ContestJsonObjects.ContestData> data, int currentPage, int totalPage, boolean refresh) {
        updateContests(data, currentPage, totalPage, refresh);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);

        if (refresh) {
            scrollListener.reset();
        }
    }

    @Override
    public void failed(String message) {
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        scrollListener.reset();

        if (adapter == null || adapter.getContests().isEmpty()) {
            exceptionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            refreshLayout.setEnabled(false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            adapter.setManualLoad();
        }
    }

    /**
     * The old listener is removed before the new one is added, so repeated calls do not stack
     * listeners.
     */
    protected void setupScrollListener(final LinearLayoutManager linearLayoutManager) {
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(linearLayoutManager, 1, 1) {
            @Override
            public void onLoadMore(int page) {
                postLoadMore();
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView view, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments uri stays null.
        if (getArguments() != null) {
            uri = Uri.parse(getArguments().getString("param_uri"));
        }
        context = getContext();
        // The handler is bound to the main looper, so posted loads run on the UI thread.
        handler = new Handler(getActivity().getMainLooper());
        uploadManager = UploadContestsManager.getInstance();
        // Registers this fragment to receive load results and failures from the shared manager.
        uploadManager.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_quick_upload, container, false);
        recyclerView = (LoadMoreRecyclerView) resultView.findViewById(R.id.discovery_recycler_view);
        exceptionLayout = resultView.findViewById(R.id.exception_layout);
        loadingView = resultView.findViewById(R.id.discovery_loading);
        // The retry button lives inside the error layout and is only reachable when that layout is
        // shown.
        refreshButton = (FotorTextButton) exceptionLayout.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) resultView.findViewById(R.id.discovery_swiperefresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        setupRecyclerView();
        return resultView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list stays hidden until the first results arrive and onContestsLoaded makes it
        // visible.
        recyclerView.setVisibility(View.INVISIBLE);
        loadContests(false, UploadContestsManager.RequestState.OBTAINMEM);
    }

    @Override
    public void onClick(View view) {
        loadingView.setVisibility(View.VISIBLE);
        loadContests(true, UploadContestsManager.RequestState.PULL);
    }

    @Override
    public void onDestroy() {
        // Both references are cleared so the shared manager no longer holds this fragment or its
        // adapter after destruction.
        super.onDestroy();
        uploadManager.setListener(null);
        uploadManager.setAdapter(null);
    }
}
