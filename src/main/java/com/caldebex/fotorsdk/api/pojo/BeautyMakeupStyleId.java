/*
 * Integer codes for makeup styles, declared on an annotation that the compiler discards after
 * checking, so marked int values carry no annotation at runtime. The same codes are repeated on a
 * singleton Companion holder that the Companion field points at.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BeautyMakeupStyleId {
    // Qualified, because the simple name would resolve to this field instead of the nested class.
    public static final Companion Companion = BeautyMakeupStyleId.Companion.$$INSTANCE;
    int FULL = 0;
    int BASIC = 1;
    int GIRLISH = 2;
    int VIBRANT = 3;
    int ELEGANT = 4;
    int SEDUCTIVE = 5;
    int PLUM = 6;
    /**
     * ORIGINAL is -1, outside the 0 to 6 range of the named styles.
     */
    int ORIGINAL = -1;

    final class Companion {
        static final Companion $$INSTANCE = new Companion();
        public static final int FULL = 0;
        public static final int BASIC = 1;
        public static final int GIRLISH = 2;
        public static final int VIBRANT = 3;
        public static final int ELEGANT = 4;
        public static final int SEDUCTIVE = 5;
        public static final int PLUM = 6;
        public static final int ORIGINAL = -1;

        private Companion() {
        }
    }
}
