/*
 * Value holder that binds a list of feature types to one limit type and one cache key. Every
 * listed type shares a single stored usage counter in FunLimitManager, whose lookups pick the last
 * group that lists a type.
 */
package com.caldebex.fotorsdk.editor.utils.limit;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;

import java.util.List;

public final class FeatureLimitGroup {

    private final List<FotorFeaturesFactory.FeatureType> types;
    private final int limitType;
    private final String cacheKey;

    public FeatureLimitGroup(final List<? extends FotorFeaturesFactory.FeatureType> types, final int limitType, final String cacheKey) {
        this.types = (List<FotorFeaturesFactory.FeatureType>) types;
        this.limitType = limitType;
        this.cacheKey = cacheKey;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final int getLimitType() {
        return this.limitType;
    }

    public final List<FotorFeaturesFactory.FeatureType> getTypes() {
        return this.types;
    }
}
