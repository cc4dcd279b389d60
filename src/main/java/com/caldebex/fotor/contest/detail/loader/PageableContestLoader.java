/*
 * Adds a shared paging-state field to the base loader, which MyPhotosLoader and NewHotPhotosLoader
 * set in their constructors and replace on reset.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.caldebex.fotor.contest.utils.PageableData;

public abstract class PageableContestLoader extends ContestPhotosBaseLoader {

    protected PageableData pageData;

    protected PageableContestLoader(Context context, PhotoFilter filter, int contestId, PageType pageType) {
        super(context, filter, contestId, pageType);
    }

    public PageableData getPageData() {
        return pageData;
    }
}
