/*
 * Callbacks a guide screen host receives for skip, subscribe and feed-item choices.
 */
package com.caldebex.fotor.guide;

public interface GuideActionListener {
    void onGuideSkipped(boolean isOldUser);

    void onSubscribeClicked();

    void onFeedItemSelected(String feedID);

}
