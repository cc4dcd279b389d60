/*
 * Immutable value that pairs a creative detail with a collection flag; equality, hashing and the
 * text form are all derived from both fields.
 */
package com.tradplus.ads;


import kotlin.jvm.internal.Intrinsics;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;

public final class AiCollectionEvent {
    private final AiGeneratorCreativeDetail info;
    private final boolean collection;

    public AiCollectionEvent(AiGeneratorCreativeDetail info, boolean collection) {
        // The Kotlin intrinsic throws on a null info at construction, which lets hashCode call
        // info.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
        this.collection = collection;
    }

    public final boolean isCollection() {
        return this.collection;
    }

    public final AiGeneratorCreativeDetail getInfo() {
        return this.info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AiCollectionEvent)) {
            return false;
        } else {
            AiCollectionEvent other = (AiCollectionEvent)o;
            if (!Intrinsics.areEqual(this.info, other.info)) {
                return false;
            } else {
                return this.collection == other.collection;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual multiplier of 31, so two events with equal info and
        // the same flag hash alike, as equals requires.
        return this.info.hashCode() * 31 + Boolean.hashCode(this.collection);
    }

    @Override
    public String toString() {
        AiGeneratorCreativeDetail info = this.info;
        boolean collection = this.collection;
        return "AiCollectionEvent(info=" + info + ", collection=" + collection + ")";
    }
}
