package com.caldebex.fotorsdk;

import android.content.Context;

import java.util.UUID;

/** Small helpers shared by the SDK's entry points. */
public final class FotorUtils {
    private FotorUtils() {
    }

    /** A new, unique id for one editing session (the key of its rows in FotorContentProvider). */
    public static String generateSessionId(Context context) {
        return UUID.randomUUID().toString();
    }
}
