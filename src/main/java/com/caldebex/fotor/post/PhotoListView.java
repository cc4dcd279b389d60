/*
 * Callbacks for a photo list screen: replacing the list or appending at a position, setting a
 * total, and showing errors, messages or an empty state.
 */
package com.caldebex.fotor.post;

import com.caldebex.fotor.post.entities.feed.PhotoBean;

import java.util.List;

public interface PhotoListView {
    void showPhotos(List<? extends PhotoBean> photoList);

    void setPhotoCount(int total);

    void showError(String msg);

    void showMessage(String message, String link);

    void appendPhotos(List<? extends PhotoBean> its, int position);

    void showEmpty();
}
