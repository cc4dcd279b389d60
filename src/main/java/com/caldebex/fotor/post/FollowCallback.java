package com.caldebex.fotor.post;

/**
 * Progress of one follow or unfollow request, as FollowActions reports it: started when the
 * request goes out, then succeeded, failed or cancelled (the confirmation was dismissed, or no
 * session).
 */
public interface FollowCallback {

    void onFollowStarted();

    void onFollowSucceeded();

    void onFollowFailed();

    void onFollowCancelled();
}
