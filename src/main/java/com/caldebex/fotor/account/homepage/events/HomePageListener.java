package com.caldebex.fotor.account.homepage.events;

import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotorsdk.account.pojo.UserInfo;

public interface HomePageListener {

    /**
     * fromCache is true when the info comes from the active session rather than from a request.
     */
    void onUserInfoLoaded(UserInfo userInfo, boolean fromCache);

    void onStatisticsLoaded(UserStatistics userStatistics);

    /**
     * callTag is the tag given to the request that failed.
     */
    void onError(String callTag, String errorCode);

    void onLoadingChanged(boolean loading);

    /** The user's info with a page of their works (the works tab's list). */
    default void onWorksLoaded(UserInfo userInfo, boolean isLoadMore) {
    }

    /** The works tab's list became empty or not (the home page shows its upload prompt while empty). */
    default void onWorksEmptyChanged(boolean empty) {
    }
}
