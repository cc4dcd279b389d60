/*
 * Picks the loader class for a contest page type and passes the same context, filter, contest id
 * and page type to its constructor.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

public class ContestPhotosLoaderFactory {

    public static ContestPhotosBaseLoader createLoader(Context context, ContestPhotosBaseLoader.PhotoFilter filter, int contestId,
                                                       ContestPhotosBaseLoader.PageType pageType) {
        // Stays null, and is returned as null, for any page type none of the cases below matches.
        ContestPhotosBaseLoader loader = null;
        switch (pageType) {
            // Hot, New and All share one loader class, which receives the page type and uses it to
            // tell Hot apart when building its request.
            case Hot:
            case New:
            case All:
                loader = new NewHotPhotosLoader(context, filter, contestId, pageType);
                break;
            case Winners:
                loader = new WinnersLoader(context, filter, contestId, pageType);
                break;
            case MyPhoto:
                loader = new MyPhotosLoader(context, filter, contestId, pageType);
                break;
            case EditorChoice:
                loader = new LongTermLoader(context, filter, contestId, pageType);
                break;
        }
        return loader;
    }
}
