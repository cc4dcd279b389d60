package com.tradplus.ads;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;

/** Actions on the inspiration list: open a photo, share a contest group, open its contest or its author. */
public interface yf2 {

    /** Open the photo among the list's photos. */
    void L3(ContestJsonObjects.InsipiationPhotoData data);

    /** Share the contest group the photo heads. */
    void Q2(ContestJsonObjects.InsipiationPhotoData data, String contestTitle);

    /** Open the photo's contest. */
    void c5(ContestJsonObjects.InsipiationPhotoData data);

    /** Open the photographer's home page. */
    void l2(ContestJsonObjects.InsipiationPhotoData data);
}
