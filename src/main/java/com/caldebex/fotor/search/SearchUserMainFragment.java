/*
 * Supplies the user-specific pieces of a keyword search to `BaseSearchMainFragment`. These are the
 * paged request through `FotorApi.searchUsers` and the adapter calls that replace, append or clear
 * result rows. Reaching the end of the list runs `onSearch` again with the current keyword.
 * Tapping a result records the user's nickname in `SearchHistoryManager` and opens either the
 * signed-in user's own home page or a guest page for that user.
 */
package com.caldebex.fotor.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.account.MyHomePageActivity;
import com.caldebex.fotor.search.adapter.SearchUserResultAdapter;
import com.caldebex.fotor.search.entity.SearchUserInfo;
import com.caldebex.fotor.search.entity.SearchUserServerServerResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.tradplus.ads.FotorApi;

import java.util.List;

public class SearchUserMainFragment extends BaseSearchMainFragment<SearchUserInfo, SearchUserServerServerResp> implements SearchUserResultAdapter.UserClickListener {

    public static SearchUserMainFragment newInstance(String query) {
        SearchUserMainFragment f = new SearchUserMainFragment();
        // The query travels in the fragment arguments built by the base class, so it is restored
        // with the fragment.
        Bundle b = BaseSearchMainFragment.createArguments(query);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void appendData(List<SearchUserInfo> items) {
        ((SearchUserResultAdapter) adapter).appendUsers(items);
    }

    @Override
    protected void clearAdapterData() {
        ((SearchUserResultAdapter) adapter).clear();
    }

    @Override
    protected Request requestPage(FragmentActivity activity, String query, int page, ApiRequests.ResponseCallback<SearchUserServerServerResp> callback) {
        return FotorApi.searchUsers(activity, query, page, callback);
    }

    @Override
    protected LoadMoreRecycleAdapter createAdapter() {
        // The adapter shares the fragment's `layoutManager`, and the fragment itself receives row
        // taps through `onUserClick`.
        SearchUserResultAdapter userAdapater = new SearchUserResultAdapter(getActivity(), layoutManager);
        userAdapater.setListener(this);
        userAdapater.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the `keyword` field rather than a fresh query, so the next page
                // belongs to the same search.
                onSearch(keyword);
            }
        });
        return userAdapater;
    }

    @Override
    protected void refreshData(String query, List<SearchUserInfo> items) {
        ((SearchUserResultAdapter) adapter).setResults(query, items);
    }

    @Override
    public void onUserClick(SearchUserInfo tag) {
        // The history gets the tapped user's nickname, not the text that was typed.
        SearchHistoryManager.addHistory(tag.getNickName());
        String uid = tag.getUid();
        Intent intent = null;
        // The uid decides the target: the current user goes to `MyHomePageActivity`, and anyone
        // else gets a guest intent carrying uid, nickname and avatar URL.
        if (Session.isCurrentUser(uid)) {
            intent = new Intent(getActivity(), MyHomePageActivity.class);
        } else {
            intent = GuestHomePageActivity.createIntent(getActivity(), uid, tag.getNickName(), tag.getHeaderUrl());
        }
        startActivity(intent);
    }
}
