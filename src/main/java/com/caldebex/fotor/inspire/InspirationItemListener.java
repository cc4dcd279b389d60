/*
 * Callbacks for actions on one inspiration photo item: opening the photo, sharing it with a title,
 * or opening its user or contest.
 */
package com.caldebex.fotor.inspire;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;

public interface InspirationItemListener {
    void onPhotoClick(ContestJsonObjects.InsipiationPhotoData item);
    void onSharePhoto(ContestJsonObjects.InsipiationPhotoData item, String title);
    void onUserClick(ContestJsonObjects.InsipiationPhotoData item);
    void onContestClick(ContestJsonObjects.InsipiationPhotoData item);
}
