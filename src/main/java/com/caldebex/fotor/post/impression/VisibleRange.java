/*
 * Reports the first and last visible adapter positions of a list.
 */
package com.caldebex.fotor.post.impression;

public interface VisibleRange {
    int getFirstVisiblePosition();
    int getLastVisiblePosition();
}
