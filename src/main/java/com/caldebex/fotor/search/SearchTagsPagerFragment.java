/*
 * Gives BaseSearchPagerFragment the tag-search pieces: a SearchTagsDefaultFragment as the primary
 * page, a SearchTagsMainFragment for each keyword, and the two tag strings it asks for.
 */
package com.caldebex.fotor.search;

import androidx.fragment.app.Fragment;

public class SearchTagsPagerFragment extends BaseSearchPagerFragment {

    @Override
    String getSecondaryTag() {
        return "search_photo_fragment_tag";
    }

    @Override
    String getPrimaryTag() {
        return "default_photo_fragment_tag";
    }

    @Override
    Fragment createPrimaryFragment() {
        return new SearchTagsDefaultFragment();
    }

    @Override
    Fragment createSearchFragment(String keyword) {
        return SearchTagsMainFragment.newInstance(keyword);
    }

}
