/*
 * Source-retention annotation that names the integer stages of a submit flow, 0 to 4, running from
 * start through uploading to three generating stages. The nested Companion repeats the same values
 * as public static constants.
 */
package com.caldebex.fotor.aigc.videoremove;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from compiled classes, so it leaves no trace at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SubmitStatus {
    int STATUS_START = 0;
    int STATUS_UPLOADING = 1;
    int STATUS_GENERATING1 = 2;
    int STATUS_GENERATING2 = 3;
    int STATUS_GENERATING3 = 4;
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int STATUS_START = 0;
        public static final int STATUS_UPLOADING = 1;
        public static final int STATUS_GENERATING1 = 2;
        public static final int STATUS_GENERATING2 = 3;
        public static final int STATUS_GENERATING3 = 4;

        private Companion() {
        }
    }
}
