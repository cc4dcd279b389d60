/*
 * Callback contract for reporting an item's impression or skipping it.
 */
package com.caldebex.fotor.post.impression;

public interface ImpressionListener<T> {

    void onImpression(T item, int adapterPosition);
    boolean shouldSkip(T item);

}
