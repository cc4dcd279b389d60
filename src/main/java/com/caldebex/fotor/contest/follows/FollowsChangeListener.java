/*
 * Callback that code implements to hear when the set of followed users may have changed.
 */
package com.caldebex.fotor.contest.follows;

public interface FollowsChangeListener {

    void onFollowsChanged();
}
