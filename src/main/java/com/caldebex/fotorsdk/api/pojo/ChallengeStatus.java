/*
 * String codes for a challenge's state, declared on a source-retained annotation so String values
 * can be tagged with the allowed codes. The same three strings are repeated on the Companion
 * singleton that the Companion field refers to, and the two copies must stay identical.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChallengeStatus {
    // Qualified, because the simple name would resolve to this field instead of the nested class.
    public static final Companion Companion = ChallengeStatus.Companion.INSTANCE;
    public static final String IN_PROGRESS = "in_progress";
    public static final String IN_SELECTION = "in_selection";
    public static final String FINISHED = "finished";

    final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final String IN_PROGRESS = "in_progress";
        public static final String IN_SELECTION = "in_selection";
        public static final String FINISHED = "finished";

        private Companion() {
        }
    }
}
