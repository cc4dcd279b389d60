package com.tradplus.ads;

/**
 * What a comment being written answers: the kind of target, the target itself and its row in
 * the list, so the list can scroll that row above the keyboard.
 */
public class CommentTarget {
    /** 0: a photo or post, 1: a comment, 2: a reply to a comment. */
    public int type;
    /** The photo, post or comment answered. */
    public Object item;
    /** The target's position in the list (without header offset). */
    public int position;
    /** True while the list still has to scroll the target into view. */
    public boolean scrollPending;
}
