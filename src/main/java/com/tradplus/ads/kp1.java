package com.tradplus.ads;

import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

/** What feed rows ask of the feed screen. */
public interface kp1 {
    /** A banner was tapped: follow its jump target. */
    void c(String target);

    /** The "more" of the recommended users row at this position was tapped. */
    void i0(int position);

    /** A photo of a row was tapped: show the row's photos from that index. */
    void t0(List<? extends PhotoBean> photos, int index);

    /** An inspiration row was tapped: open its group. */
    void s(List<? extends PhotoBean> photos);

    /** The social message row of the feed was tapped. */
    void V();

    /** A topic row was tapped: open the topic with its id and description. */
    void w0(String topicId, String topicDesc);
}
