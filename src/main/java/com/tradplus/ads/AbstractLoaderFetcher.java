/*
 * Abstract generic base class that hands its pool straight to the PooledObject constructor.
 */
package com.tradplus.ads;

public abstract class AbstractLoaderFetcher<T> extends PooledObject<T> {
    protected AbstractLoaderFetcher(PooledObject.Pool<T> pool) {
        super(pool);
    }
}
