package com.caldebex.fotorsdk.api.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for category ids 0 to 2. Keep the Companion values identical.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChallengeCategoryType {
    // Qualified, because the simple name would resolve to this field instead of the nested class.
    public static final Companion Companion = ChallengeCategoryType.Companion.INSTANCE;
    int TYPE_INPROGRESS = 0;
    int TYPE_HISTORICAL = 1;
    int TYPE_WORKS = 2;

    final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int TYPE_INPROGRESS = 0;
        public static final int TYPE_HISTORICAL = 1;
        public static final int TYPE_WORKS = 2;

        private Companion() {
        }
    }
}
