/*
 * Start screen of tag search. loadData builds a SearchTagsDefaultAdapter, registers this fragment
 * as its item listener and fills it with the cached hot tags when the cache has any. Picking a tag
 * opens the photo results screen for that tag with source 11.
 */
package com.caldebex.fotor.search;

import com.caldebex.fotor.search.adapter.BaseSearchRecommendedAndHistoryAdapter;
import com.caldebex.fotor.search.adapter.SearchTagsDefaultAdapter;
import com.caldebex.fotor.search.entity.SearchHotTagsResp;

import java.util.List;

public class SearchTagsDefaultFragment extends BaseSearchDefaultFragment implements
        BaseSearchRecommendedAndHistoryAdapter.ItemSelectListener<String> {

    @Override
    protected void loadData() {
        adapter = new SearchTagsDefaultAdapter(getContext());
        ((SearchTagsDefaultAdapter) adapter).setListener((BaseSearchRecommendedAndHistoryAdapter.ItemSelectListener<String>) this);
        // The cached list must not be null; an empty list leaves the adapter without tags.
        List<SearchHotTagsResp.SearchHotTagsRespData> searchTags = SearchRecommendCache.getHotTags();
        if (searchTags.size() > 0) {
            ((SearchTagsDefaultAdapter) adapter).setTags(searchTags);
        }
    }

    @Override
    public void onItemSelected(String tag) {
        SearchPhotoResultActivity.start(getActivity(), tag, 11);
    }
}
