/*
 * Tag search results screen that overrides BaseSearchMainFragment hooks to supply the adapter, the
 * network call and the list updates. requestPage asks FotorApi.searchTags for one page of
 * SearchTagServerServerResp. refreshData, appendData and clearAdapterData each forward to the
 * SearchTagsResultAdapter. Tapping a tag saves it to search history, then opens photo results for
 * it with source 11.
 */
package com.caldebex.fotor.search;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.search.adapter.SearchTagsResultAdapter;
import com.caldebex.fotor.search.entity.SearchTagInfo;
import com.caldebex.fotor.search.entity.SearchTagServerServerResp;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.tradplus.ads.FotorApi;

import java.util.List;

public class SearchTagsMainFragment extends BaseSearchMainFragment<SearchTagInfo, SearchTagServerServerResp> implements SearchTagsResultAdapter.TagClickListener {


    public static SearchTagsMainFragment newInstance(String searchtag) {
        SearchTagsMainFragment fragment = new SearchTagsMainFragment();
        // The arguments are built from the keyword by BaseSearchMainFragment.createArguments.
        fragment.setArguments(BaseSearchMainFragment.createArguments(searchtag));
        return fragment;
    }

    @Override
    protected void clearAdapterData() {
        ((SearchTagsResultAdapter) adapter).clear();
    }

    @Override
    protected void appendData(List<SearchTagInfo> results) {
        ((SearchTagsResultAdapter) adapter).appendTags(results);
    }

    @Override
    protected com.android.volley.Request requestPage(FragmentActivity activity, String keyword, int page,
                                            ApiRequests.ResponseCallback<SearchTagServerServerResp> callback) {
        return FotorApi.searchTags(activity, keyword, page, callback);
    }

    @Override
    protected LoadMoreRecycleAdapter createAdapter() {
        // The casts in the other hooks rely on this method returning a SearchTagsResultAdapter.
        // Footer load-more calls onSearch again with the current keyword.
        SearchTagsResultAdapter searchTagsResultAdapter = new SearchTagsResultAdapter(getActivity(), layoutManager);
        searchTagsResultAdapter.setListener(this);
        searchTagsResultAdapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onSearch(keyword);
            }
        });
        return searchTagsResultAdapter;
    }

    @Override
    public void onTagClick(SearchTagInfo data) {
        // The tag is saved to history before navigating away.
        SearchHistoryManager.addHistory(data.getTag());
        SearchPhotoResultActivity.start(getActivity(), data.getTag(), 11);
    }

    @Override
    protected void refreshData(String key, List<SearchTagInfo> results) {
        ((SearchTagsResultAdapter) adapter).setResults(key, results);
    }
}
