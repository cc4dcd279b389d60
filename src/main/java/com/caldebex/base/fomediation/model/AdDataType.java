/*
 * Source-retained int tags for ad data: Facebook, AdMob content and AdMob install.
 */
package com.caldebex.base.fomediation.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdDataType {
    int FACEBOOK = 0;
    int ADMOB_CONTENT = 1;
    int ADMOB_INSTALL = 2;
}
