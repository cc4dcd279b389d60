/*
 * Callbacks through which account data is pushed to a display: user statistics, user info, contest
 * photo lists, a photo count, and errors tagged with an ErrorType whose values include NO_ERROR.
 */
package com.caldebex.fotor.account.adapter;

import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;

import java.util.List;

/**
 * Display interface
 */
public interface IDisplay {

    void showError(ErrorType errorType, String tips);

    void showStatistics(UserStatistics response);

    void showUserInfo(UserInfo response);

    void showContestPhotos(List<ContestPhotoData> contestList);

    void showMorePhotos(List<ContestPhotoData> nextList);

    void showPhotoCount(int total);

    enum ErrorType {
        NO_ERROR, NET_WORK, NO_IMAGES, TOKEN_INVALID
    }

}
