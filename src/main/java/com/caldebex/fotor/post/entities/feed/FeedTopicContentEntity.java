/*
 * Read-only bean filled by JSON mapping: it has no setters, and each getter returns its field as
 * it is. The photo list is therefore the bean's own list and stays null when nothing fills it.
 */
package com.caldebex.fotor.post.entities.feed;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;

import java.util.List;

/**
 * The body of a topic card: the topic, its description and sample photos.
 */
public class FeedTopicContentEntity implements INonProguard {
    /**
     * The topic id is kept as text, not as a number.
     */
    private String topicId;
    private String typeDesc;
    private String title;
    private String desc;
    private List<ContestJsonObjects.InsipiationPhotoData> photos;

    public String getTopicId() {
        return topicId;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<ContestJsonObjects.InsipiationPhotoData> getPhotos() {
        return photos;
    }
}
