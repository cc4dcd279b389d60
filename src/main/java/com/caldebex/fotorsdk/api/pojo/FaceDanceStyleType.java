package com.caldebex.fotorsdk.api.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker with two values, NORMAL 0 and SEPARATE 1. The Companion copy must match them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FaceDanceStyleType {
    // Qualified, because the simple name would resolve to this field instead of the nested class.
    public static final Companion Companion = FaceDanceStyleType.Companion.INSTANCE;
    int NORMAL = 0;
    int SEPARATE = 1;

    final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int NORMAL = 0;
        public static final int SEPARATE = 1;

        private Companion() {
        }
    }
}
