package com.caldebex.fotor.post.entities.feed;

/**
 * A feed card for a photo another user shared on (show type 18).
 */
public class FeedForwardEntity extends FeedFollowEntity {
    @Override
    public int getShowType() {
        return 18;
    }
}
