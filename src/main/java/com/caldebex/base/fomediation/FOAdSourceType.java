/*
 * Source-retained int constants for two ad sources: Facebook is 0, AdMob is 1.
 */
package com.caldebex.base.fomediation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOAdSourceType {
    int FACEBOOK = 0;
    int ADMOB = 1;
}
