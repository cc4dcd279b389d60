package com.caldebex.fotor.contest;

import android.content.Context;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.tradplus.ads.AnalyticsHub;

/**
 * Reports the user's contest photo actions to the analytics hub.
 */
public class ContestReporter {

    /** A photo's model releases were asked for, to associate them with the photo. */
    public static void reportAssociate(Context context, int photoId) {
        AnalyticsHub.reportEventWithParam("contest_photo_associate", "photo_id", String.valueOf(photoId));
    }

    /** A photo finished uploading, into the contest it names (0 when none). */
    public static void reportUpload(Context context, ContestPhotoData result) {
        AnalyticsHub.reportEventWithParam("contest_photo_upload", "contest_id",
                String.valueOf(result == null ? 0 : result.contestId));
    }
}
