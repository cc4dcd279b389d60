/*
 * Start screen of user search. loadData builds a SearchUserDefaultAdapter with this fragment as
 * its item listener and fills it with the cached recommended users when the cache has any.
 * Selecting a user opens that user's guest home page, passing the uid, nickname and header URL
 * from the UserBean.
 */
package com.caldebex.fotor.search;

import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.search.adapter.BaseSearchRecommendedAndHistoryAdapter;
import com.caldebex.fotor.search.adapter.SearchUserDefaultAdapter;

import java.util.List;

public class SearchUserDefaultFragment extends BaseSearchDefaultFragment implements
        BaseSearchRecommendedAndHistoryAdapter.ItemSelectListener<UserBean> {

    @Override
    protected void loadData() {
        adapter = new SearchUserDefaultAdapter(getContext());
        ((SearchUserDefaultAdapter) adapter).setListener((BaseSearchRecommendedAndHistoryAdapter.ItemSelectListener<UserBean>) this);
        // The cached list must not be null; an empty list leaves the adapter without users.
        List<UserBean> searchUsers = SearchRecommendCache.getRecommendedUsers();
        if (searchUsers.size() > 0) {
            ((SearchUserDefaultAdapter) adapter).setUsers(searchUsers);
        }
    }

    @Override
    public void onItemSelected(UserBean data) {
        startActivity(GuestHomePageActivity.createIntent(getActivity(), data.getUid(), data.getNickname(), data.getHeaderUrl()));
    }
}
