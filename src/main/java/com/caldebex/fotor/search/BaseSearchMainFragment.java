/*
 * Runs a paged keyword search and shows the results in a load-more list with an EmptyStateView
 * laid over it. The keyword comes from the "item" argument, and the first page is requested once
 * the views exist. Later pages go through the same onSearch call, fired by the endless scroll
 * listener or the state view's retry. PageableData tracks the current and total page, and each new
 * request cancels the pending one. Subclasses build the request and the adapter and decide how a
 * first page replaces, and a later page extends, the adapter data.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.caldebex.fotor.search.entity.SearchResultServerResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public abstract class BaseSearchMainFragment<T, ResponseType extends SearchResultServerResp<T>> extends Fragment
        implements SearchTextListener {

    /**
     * Holds the last page received, the total page count and whether the last page has arrived;
     * reset sets them to 0, 0 and false.
     */
    private final PageableData pageData = new PageableData();
    protected String keyword;
    protected LoadMoreRecycleAdapter adapter;
    protected LinearLayoutManager layoutManager;
    protected EmptyStateView stateView;

    private LoadMoreRecyclerView recyclerView;
    private RecyclerViewEndlessScrollListener scrollListener;
    private SearchEnabledListener listener;

    /**
     * False after a failed request, which makes the next onSearch start over from page 1.
     */
    private boolean searchEnabled = true;
    private Request request;

    private void setupScrollListener() {
        // Any earlier listener is removed first so one scroll never triggers two loads.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 1) {
            @Override
            public void onLoadMore(int page) {
                // The page number given here is unused: onSearch with the unchanged keyword asks
                // for pageData's current page plus one.
                onSearch(keyword);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        if (adapter != null) {
            adapter.setNoMoreData();
        }

        recyclerView.setAdapter(adapter);

        setupScrollListener();

        scrollListener.resetState();
    }

    protected abstract Request requestPage(FragmentActivity activity, String keyword, int page,
                                           ApiRequests.ResponseCallback<ResponseType> callback);

    protected abstract void refreshData(String keyword, List<T> data);

    protected abstract void appendData(List<T> data);

    protected abstract void clearAdapterData();

    protected abstract LoadMoreRecycleAdapter createAdapter();

    protected static Bundle createArguments(String keyword) {
        Bundle arguments = new Bundle();
        arguments.putString("item", keyword);
        return arguments;
    }

    private void setupStateView(FrameLayout container) {
        stateView = new EmptyStateView(getActivity(), recyclerView) {
            @Override
            public void onRetry() {
                // After a failure searchEnabled is false, so this retry resets paging and starts
                // again from page 1.
                stateView.showState(0);
                onSearch(keyword);
            }
        };
        stateView.setClickEnabled(false);
        stateView.setEmptyText(getString(R.string.search_user_no_results_found_text));

        container.addView(stateView.getView());

        stateView.showState(0);
    }

    private void initViews(View view) {
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.search_recycler);

        FrameLayout container = (FrameLayout) view.findViewById(R.id.root_layout);

        setupStateView(container);
        setupRecycler();
    }

    @Override
    public void onSearch(final String keyword) {
        // A new keyword, or a call after a failed request, discards paging state and adapter data
        // before page 1 is requested; reset also nulls this.keyword, which is restored once the
        // request is issued.
        if (!TextUtils.equals(keyword, this.keyword) || !searchEnabled) {
            reset();
            if (adapter.getDataCount() < 1) {
                stateView.showState(0);
            } else {
                adapter.setIdle();
            }
        }

        // After the last page, further calls with the same keyword only mark the list complete;
        // the success handler relies on this.
        if (pageData.isLastSection()) {
            adapter.setNoMoreData();
            return;
        }

        cancelRequest();
        // For example, after page 2 of 5 has arrived this asks for page 3.
        int page = pageData.getCurrentPage() + 1;
        request = requestPage(getActivity(), keyword, page, new ApiRequests.ResponseCallback<ResponseType>() {
            @Override
            public void onSuccessed(ResponseType responseData) {
                request = null;
                notifySearchState(true);
                if (responseData != null && responseData.data != null) {
                    List<T> dataList = responseData.data.getData();
                    if (dataList != null && dataList.size() >= 1) {
                        pageData.setCurrentPage(responseData.data.getCurrentPage());
                        pageData.setTotalPage(responseData.data.getTotalPage());
                        // Page numbers come from the response: page 1 (or lower) replaces the
                        // adapter contents, any later page is appended.
                        if (pageData.getCurrentPage() <= 1) {
                            refreshData(BaseSearchMainFragment.this.keyword, dataList);
                        } else {
                            appendData(dataList);
                        }

                        // With page 3 of 3 the last-section flag is set and onSearch runs again
                        // with the same keyword, which skips the reset and only calls
                        // setNoMoreData; with page 2 of 3 the adapter goes idle for the next
                        // scroll load.
                        if (pageData.getCurrentPage() >= pageData.getTotalPage()) {
                            pageData.setIsLastSection(true);
                            onSearch(keyword);
                        } else {
                            adapter.setIdle();
                        }
                        stateView.showState(1);
                        return;
                    }
                }
                // A null response or an empty data list ends here on any page, even when earlier
                // pages are shown.
                showError();
            }

            @Override
            public void onFailure(String message) {
                request = null;
                notifySearchState(false);
                onLoadFailed();
            }
        });
        // Stored after the request is issued because the reset above nulls the field; the success
        // handler reads it for refreshData.
        this.keyword = keyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.keyword = getArguments().getString("item");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        onSearch(keyword);
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void reset() {
        pageData.setCurrentPage(0);
        pageData.setTotalPage(0);
        pageData.setIsLastSection(false);
        this.keyword = null;

        if (adapter != null) {
            clearAdapterData();
        }
        notifySearchState(true);
        cancelRequest();
    }

    private void onLoadFailed() {
        // With results already shown the failure becomes a manual-load state on the adapter; with
        // none, the state view switches to state 3.
        if (adapter.getDataCount() > 0) {
            adapter.setManualLoad();
        } else {
            stateView.showState(3);
        }
    }

    private void showError() {
        stateView.showState(2);
    }

    private void notifySearchState(boolean enable) {
        // searchEnabled changes only along with a notification, so without a SearchEnabledListener
        // host it stays true and a call after a failure asks for the same page again instead of
        // resetting.
        if (listener != null) {
            listener.onSearchEnabledChanged(enable);
            searchEnabled = enable;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchEnabledListener) {
            this.listener = (SearchEnabledListener) context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public interface SearchEnabledListener {
        void onSearchEnabledChanged(boolean enabled);
    }
}
