/*
 * Holds one official post; its nested Content carries what a card shows (title, image, type label)
 * and what a tap needs (article link, topic id, photos).
 */
package com.caldebex.fotor.post.official;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;

import java.util.List;

/**
 * One official post. Its content's type says what a tap opens: 201 an inspiration group, 202 a
 * topic, others an article page.
 */
public class PgcDataEntity implements INonProguard {
    /**
     * Null until set, in which case getContent returns null.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements INonProguard {
        private int type;
        private String typeDesc;
        private String title;
        private String imageUrl;
        private String articleUrl;
        private String topicId;
        /**
         * getPhotos hands out this same list, so a change made through it shows in the entity.
         */
        private List<ContestJsonObjects.InsipiationPhotoData> photos;

        public int getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getTopicId() {
            return topicId;
        }

        public List<ContestJsonObjects.InsipiationPhotoData> getPhotos() {
            return photos;
        }
    }
}
