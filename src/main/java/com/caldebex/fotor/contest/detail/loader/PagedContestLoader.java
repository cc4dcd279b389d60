/*
 * Base for loaders that page through results, holding the shared pageData. Subclasses create it in
 * their constructors and replace it on reset, so getPageData can return a different object after a
 * refresh.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.utils.PageableData;

public abstract class PagedContestLoader extends ContestPhotosBaseLoader {

    protected PageableData pageData;

    protected PagedContestLoader(Context context, PhotoFilter photoFilter, int contestId, PageType pageType) {
        super(context, photoFilter, contestId, pageType);
    }

    public PageableData getPageData() {
        return pageData;
    }

}
