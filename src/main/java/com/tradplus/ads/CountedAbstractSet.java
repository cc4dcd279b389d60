package com.tradplus.ads;

import java.util.AbstractSet;
import java.util.Set;

/** Implementation of {@link Set#size} backed by {@link #getSize()}. */
public abstract class CountedAbstractSet<E> extends AbstractSet<E> implements Set<E>, CollectionMarker {

    protected CountedAbstractSet() {
    }

    public abstract int getSize();

    /**
     * Final, so subclasses report their size only through getSize().
     */
    @Override
    public final int size() {
        return getSize();
    }
}
