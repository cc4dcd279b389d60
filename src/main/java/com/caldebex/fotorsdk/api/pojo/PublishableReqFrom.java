/*
 * Source-only annotation that groups six string constants. Its retention means it is dropped after
 * compiling and enforces nothing at run time.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishableReqFrom {

    /**
     * Companion repeats the same six constants with the same values, so any change to one set must
     * also be made to the other.
     */
    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final String CHALLENGE = "challenge";

    public static final String COMMUNITY = "community";

    public static final String CREATION_DETAIL = "create_details";

    public static final String CREATION_RESULT = "create_result";

    public static final String EDITOR = "editor";

    public static final String PERSONAL = "person";

    public static final class Companion {

        static final Companion $$INSTANCE = new Companion();

        public static final String CHALLENGE = "challenge";

        public static final String COMMUNITY = "community";

        public static final String CREATION_DETAIL = "create_details";

        public static final String CREATION_RESULT = "create_result";

        public static final String EDITOR = "editor";

        public static final String PERSONAL = "person";

        /**
         * The private constructor leaves $$INSTANCE, shared through COMPANION, as the only
         * instance.
         */
        private Companion() {
        }
    }
}
