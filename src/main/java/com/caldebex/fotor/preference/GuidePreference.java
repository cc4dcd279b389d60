/*
 * Records whether the feed guide was shown, as a boolean in a private preferences file; apply
 * writes to disk in the background and reports no failure.
 */
package com.caldebex.fotor.preference;

import android.content.Context;

/**
 * The guide flags, in their own private preferences file.
 */
public class GuidePreference {

    private static final String SP_NAME = "guide_preference";
    private static final String FEED_GUIDE_SHOWN = "feed_guide_shown";

    public static void setFeedGuideShown(Context context, boolean shown) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(FEED_GUIDE_SHOWN, shown).apply();
    }
}
