/*
 * Picks the loader class for a page type. All, Hot and New share NewHotLoader, which tells them
 * apart by pageType, while MyPhoto, Winners and EditorChoice each get their own loader. All
 * loaders receive the same context, filter and contest id. A page type not named in the switch
 * yields null.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

public class LoaderFactory {

    public static ContestPhotosBaseLoader createLoader(Context context, ContestPhotosBaseLoader.PhotoFilter filter,
                                                       int contestId, ContestPhotosBaseLoader.PageType pageType) {
        ContestPhotosBaseLoader loader = null;
        switch (pageType) {
            case All:
            case Hot:
            case New:
                loader = new NewHotLoader(context, filter, contestId, pageType);
                break;
            case MyPhoto:
                loader = new MyPhotosLoader(context, filter, contestId, pageType);
                break;
            case Winners:
                loader = new ContestWinnersLoader(context, filter, contestId, pageType);
                break;
            case EditorChoice: //Highlights
                loader = new EditorChoiceLoader(context, filter, contestId, pageType);
                break;
        }
        return loader;
    }

}
