package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A row of the (deprecated) trial recommendation list, which binds no field of it.
 */
public class TrailRecommendBean implements INonProguard {
}
