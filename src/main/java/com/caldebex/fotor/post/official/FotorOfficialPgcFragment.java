/*
 * Shows one category's content list with paging. Each request passes the page flag from the
 * previous reply, or null for the first page. bindData appends the items, stores the next flag and
 * records whether more pages exist, and both the endless scroll listener and the adapter's
 * load-more listener ask for the next page. Results and errors drive both the adapter's footer and
 * an EmptyStateView overlay. A fragment built with initFlag true hands successful replies to the
 * host activity instead of binding them itself.
 */
package com.caldebex.fotor.post.official;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class FotorOfficialPgcFragment extends Fragment {

    private PgcAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private PgcType pgcType;
    private String pageFlag;
    /**
     * When true, successful replies go to FotorOfficialHomeActivity.onHeaderLoaded, which rebuilds
     * the tabs, instead of to bindData.
     */
    private boolean initFlag;
    /**
     * Set by bindData from whether the reply's page flag is empty; once false, loadNextPage sends
     * nothing.
     */
    private boolean hasMore = true;

    private EmptyStateView loadingHelper;

    private RecyclerViewEndlessScrollListener scrollListener;

    private void setupScrollListener() {
        // Removes any earlier listener first, so repeated setup never leaves two listeners
        // requesting pages.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 0) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                loadNextPage();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Used after a failed or non-success load. With items on screen the footer switches to manual
     * loading; with none the overlay shows state 3, the same state showEndState sets.
     */
    private void updateFooterState() {
        if (adapter.getDataCount() > 0) {
            adapter.setManualLoad();
        } else {
            loadingHelper.setState(3);
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PgcAdapter(getActivity(), layoutManager);
        recyclerView.setAdapter(adapter);
        Resources resources = getContext().getResources();
        int offSet = resources.getDimensionPixelOffset(R.dimen.feed_item_padding_left);
        Rect rect = new Rect(offSet, 0, offSet, 0);
        recyclerView.addItemDecoration(new SectionSeparator(getContext(),
                DividerItemDecoration.VERTICAL, adapter, R.drawable.feed_divider_drawable, rect));

        setupScrollListener();

        adapter.setLoading();
        // Manual loading resumes from the stored page flag, so it continues after the last good
        // page instead of starting over.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(pageFlag);
            }
        });
    }

    public static FotorOfficialPgcFragment newInstance(final PgcType type) {
        return newInstance(type, false);
    }

    public static FotorOfficialPgcFragment newInstance(final PgcType type, final boolean initFlag) {
        FotorOfficialPgcFragment fragment = new FotorOfficialPgcFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are restored when the fragment is recreated, so type and init flag
        // travel in the bundle.
        bundle.putParcelable("type", type);
        bundle.putBoolean("init", initFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments, pgcType stays null and initFlag stays false.
        if (bundle == null) return;
        pgcType = bundle.getParcelable("type");
        initFlag = bundle.getBoolean("init");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fotor_official_pgc_fragment_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(final View view) {
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler);
        final FrameLayout container = (FrameLayout) view.findViewById(R.id.loading_panel);
        loadingHelper = new EmptyStateView(getContext(), recyclerView) {
            @Override
            public void onRetry() {
                // Retry always restarts from the first page with a null flag.
                loadPage(null);
            }
        };
        container.addView(loadingHelper.getView());
        // The overlay starts in state 0 until the first result arrives.
        loadingHelper.setState(0);
        initRecyclerView();
    }

    private void loadPage(final String pageFlag) {
        ApiRequests.fetchPgcByCategory(getActivity(), pageFlag, pgcType.type, initFlag, new ApiClient.ResponseCallback<PgcServerResponse>() {

            @Override
            public void onSuccessed(final PgcServerResponse response) {
                // Reset on every outcome so the endless listener can fire again on the next
                // scroll.
                scrollListener.reset();
                if (ResponseCodes.isSuccessCode(response.code)) {
                    if(initFlag) {
                        FotorOfficialHomeActivity activity = (FotorOfficialHomeActivity) getActivity();
                        // getActivity returns null once the fragment is detached, and the reply is
                        // then dropped.
                        if (activity != null) activity.onHeaderLoaded(response);
                    } else {
                        bindData(response.data);
                    }
                } else {
                    updateFooterState();
                }
            }

            @Override
            public void onFailure(final String errorString) {
                showToast(errorString);
                scrollListener.reset();
                updateFooterState();
            }
        });
    }

    private void showToast(final String message) {
        if (getActivity() != null) {
            EToast.makeText(getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private void loadNextPage() {
        if (hasMore) {
            loadPage(pageFlag);
        }
    }

    public void bindData(final PgcResponseData data) {
        pageFlag = data.getPageFlag();
        final List<PgcDataEntity> list = data.getList();

        int loadingState;

        // Example: 10 items with flag "p2" appends 10 rows, sets the footer idle and keeps hasMore
        // true. The same 10 with an empty flag set the footer to loading and stop further scroll
        // loads.
        if (list != null && list.size() >= 1) {
            adapter.appendItems(list);
            loadingState = 1;
            // 判断是否还有更多数据
            if (TextUtils.isEmpty(pageFlag)) {
                adapter.setLoading();
                hasMore = false;
            } else {
                adapter.setIdle();
                hasMore = true;
            }
        } else {
            // 如果本来是有数据的,那么不显示空
            if (adapter.getItemCount() != 0) {
                // Ends here with the overlay at state 1, and hasMore keeps its earlier value.
                loadingHelper.setState(1);
                adapter.setLoading();
                return;
            }
            // Nothing loaded at all, so the overlay shows state 2.
            loadingState = 2;
        }
        loadingHelper.setState(loadingState);
    }

    /**
     * Called by the activity when this tab is selected; a tab that already has data is left as it
     * is.
     */
    public void refreshIfEmpty() {
        if(adapter.getDataCount() <= 0) {
            loadPage(null);
        }
    }

    public void showEndState() {
        // loadingHelper is null until onViewCreated, so a call before the view exists is ignored.
        if (loadingHelper != null) loadingHelper.setState(3);
    }
}
