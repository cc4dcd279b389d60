package com.tradplus.ads;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;

/** Actions on the inspiration list: open a photo, share a contest group, open its contest or its author. */
public interface InspirationActionListener {

    /** Open the photo among the list's photos. */
    void openPhoto(ContestJsonObjects.InsipiationPhotoData data);

    /** Share the contest group the photo heads. */
    void shareContestGroup(ContestJsonObjects.InsipiationPhotoData data, String contestTitle);

    /** Open the photo's contest. */
    void openContest(ContestJsonObjects.InsipiationPhotoData data);

    /** Open the photographer's home page. */
    void openAuthorHome(ContestJsonObjects.InsipiationPhotoData data);
}
