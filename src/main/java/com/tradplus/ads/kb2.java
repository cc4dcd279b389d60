package com.tradplus.ads;

/**
 * Actions a photo card (contest photo detail, feed item) hands to its host; T is the card's data
 * type. Implemented by the contest photo detail screens and the feed list fragments.
 */
public interface kb2<T> {

    /** The comment button of the card at position. */
    void G2(T item, int position);

    /** The share button. */
    void F3(T item);

    /** The join-sale button. */
    void s3(T item);

    /** A tap on the photo itself (full image). */
    void g(T item);

    /** The "more" button. */
    void b3(T item);

    /** Before a favorite tap: true when the host takes the tap itself (e.g. login first). */
    boolean J3(T item);

    /** The favorite state of the item was toggled. */
    void e2(T item);

    /** The comment count. */
    void L(T item);

    /** The photo status label. */
    void x3(T item);

    /** A tag in the description. */
    void d(String tagName);

    /** The author. */
    void K(T item);

    /** Follow (true) or unfollow (false) the user uid; the callback gets the outcome. */
    void W3(boolean follow, String uid, com.caldebex.fotor.post.FollowCallback callback);

    /** A follow of uid went through; the host records it for {@link #w4}. */
    void K0(String uid);

    /** True when the host has recorded uid through {@link #K0}. */
    boolean w4(String uid);

    /** The like list of the item; pending is whether a like change is still pending for it. */
    void m1(T item, boolean pending);

    /** The author name of a comment was tapped: open that user. */
    void H2(String uid, String nickname, String headerUrl);
}
