package com.caldebex.base.fomediation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: values are checked as plain ints at compile time and carry no annotation
 * at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FOAdErrorCode {
    /**
     * There are no ads for the selected FO ad unit.
     */
    int NO_FILL = 0;

    int TIMEOUT = 2;

    int NETWORK_ERROR = 1;

    int STARTED = 4;

    int IDEL = 3;
}
