/*
 * Value holder that ties a numeric function id to a limit type and to the cache key under which
 * FunLimitManager stores that id's usage count; limit types 1 and 10 cap it at 5 and 10.
 */
package com.caldebex.fotorsdk.editor.utils.limit;

public final class FunCountLimit {

    private final int funId;
    private final int limitType;
    private final String cacheKey;

    public FunCountLimit(final int funId, final int limitType, final String cacheKey) {
        this.funId = funId;
        this.limitType = limitType;
        this.cacheKey = cacheKey;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final int getLimitType() {
        return this.limitType;
    }

    public final int getFunId() {
        return this.funId;
    }
}
