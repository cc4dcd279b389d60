package com.caldebex.fotor.search;

import androidx.fragment.app.Fragment;

/**
 * Pager for tag search. The default page lists suggested tags and the main page runs the keyword
 * search.
 */
public class SearchTagsPagerFragment extends BaseSearchPagerFragment {

    @Override
    String getMainFragmentTag() {
        return "search_photo_fragment_tag";
    }

    @Override
    String getDefaultFragmentTag() {
        return "default_photo_fragment_tag";
    }

    @Override
    Fragment createDefaultFragment() {
        return new SearchTagsDefaultFragment();
    }

    @Override
    Fragment createMainFragment(String keyword) {
        return SearchTagsMainFragment.newInstance(keyword);
    }

}
