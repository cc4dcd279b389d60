/*
 * Gives `BaseSearchPagerFragment` a default user fragment under one tag and, for each keyword, a
 * new `SearchUserMainFragment` under a second tag.
 */
package com.caldebex.fotor.search;

import androidx.fragment.app.Fragment;

public class SearchUserPagerFragment extends BaseSearchPagerFragment {

    @Override
    String getPrimaryTag() {
        return "default_user_fragment_tag";
    }

    @Override
    Fragment createPrimaryFragment() {
        return new SearchUserDefaultFragment();
    }

    @Override
    String getSecondaryTag() {
        return "search_user_fragment_tag";
    }

    @Override
    Fragment createSearchFragment(String keyword) {
        return SearchUserMainFragment.newInstance(keyword);
    }
}
