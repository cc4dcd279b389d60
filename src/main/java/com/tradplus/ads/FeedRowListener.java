package com.tradplus.ads;

import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/** What feed rows ask of the feed screen. */
public interface FeedRowListener {
    /** A banner was tapped: follow its jump target. */
    void onBannerClick(String target);

    /** The "more" of the recommended users row at this position was tapped. */
    void onRecommendUsersMoreClick(int position);

    /** A photo of a row was tapped: show the row's photos from that index. */
    void onPhotoClick(List<? extends PhotoBean> photos, int index);

    /** An inspiration row was tapped: open its group. */
    void onInspirationClick(List<? extends PhotoBean> photos);

    /** The social message row of the feed was tapped. */
    void onSocialMsgClick();

    /** A topic row was tapped: open the topic with its id and description. */
    void onTopicClick(String topicId, String topicDesc);
}
