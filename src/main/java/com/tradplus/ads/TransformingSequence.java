/*
 * Lazily maps each element of a source Kotlin sequence through a transformer. Each iterator() call
 * opens a new source iterator, and the transformer runs only inside next(), so iterating twice
 * repeats the transform work.
 */
package com.tradplus.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements kotlin.sequences.Sequence<R> {
    private final kotlin.sequences.Sequence<T> sequence;
    private final Function1<T, R> transformer;

    /**
     * Both arguments are null-checked, then the wildcard types are cast to the exact stored types.
     */
    public TransformingSequence(kotlin.sequences.Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (kotlin.sequences.Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    /**
     * These static accessors let the anonymous iterator below read the private fields.
     */
    public static final kotlin.sequences.Sequence getSequence(TransformingSequence sequence) {
        return sequence.sequence;
    }

    public static final Function1 getTransformer$p(TransformingSequence sequence) {
        return sequence.transformer;
    }

    public Iterator<R> iterator() {
        return (Iterator)(new Iterator<R>() {
            private final Iterator<T> iterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

            private final Iterator<T> getIterator() {
                return this.iterator;
            }

            public boolean hasNext() {
                return this.getIterator().hasNext();
            }

            // End-of-sequence behavior comes from the source iterator; the transformer sees only
            // elements that iterator returns.
            public R next() {
                return (R)TransformingSequence.getTransformer$p(TransformingSequence.this).invoke(this.getIterator().next());
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        });
    }

}
