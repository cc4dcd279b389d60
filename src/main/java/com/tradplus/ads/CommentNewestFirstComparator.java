/*
 * Sorts comments newest first by comparing their creation times in reverse.
 */
package com.tradplus.ads;

import com.caldebex.fotorsdk.comment.entity.CommentInfo;

import java.util.Comparator;

/** Orders comments newest first, by creation time. */
public class CommentNewestFirstComparator implements Comparator<CommentInfo> {
    @Override
    public int compare(CommentInfo a, CommentInfo b) {
        // Swapping b and a reverses the order, and Long.compare cannot overflow the way
        // subtracting two times could.
        return Long.compare(b.getCreateTime(), a.getCreateTime());
    }
}
