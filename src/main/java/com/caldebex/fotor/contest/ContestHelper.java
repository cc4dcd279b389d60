package com.caldebex.fotor.contest;

import android.content.Context;

/**
 * Contest state that outlives one screen.
 */
public class ContestHelper {
    private static final String PREFS_NAME = "contest_state";
    private static final String KEY_UPLOADING = "uploading";

    /** Records whether a contest upload is running; a cancelled upload clears it. */
    public static void setUploadingState(Context context, boolean uploading) {
        if (context == null) {
            return;
        }
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_UPLOADING, uploading).apply();
    }
}
