/*
 * Read-only bean for JSON mapping, with getters and no setters; its fields stay null until a
 * mapper fills them.
 */
package com.caldebex.fotor.post.entities.feed;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;

import java.util.List;

/**
 * The body of an inspiration card: its type line, title and sample photos.
 */
public class FeedTypeDescContentEntity implements INonProguard {
    private String typeDesc;
    private String title;
    private List<ContestJsonObjects.InsipiationPhotoData> photos;

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTitle() {
        return title;
    }

    public List<ContestJsonObjects.InsipiationPhotoData> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        // Photos print through the list's own toString, so the text grows with the list and shows
        // null when there is no list.
        return "FeedTypeDescContentEntity{typeDesc='" + typeDesc + "', title='" + title + "', photos=" + photos + '}';
    }
}
