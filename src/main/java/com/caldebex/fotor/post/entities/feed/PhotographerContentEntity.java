/*
 * Read-only bean for JSON mapping: both the outer entity and its nested author expose their fields
 * only through getters, and nothing here sets them, so an unfilled field stays null, 0 or false.
 */
package com.caldebex.fotor.post.entities.feed;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The body of a photographer card: a title, a cover image and the photographer.
 */
public class PhotographerContentEntity implements INonProguard {
    private String title;
    private String imgUrl;
    /**
     * Stays null when the data carries no author, so the author's getters cannot be called without
     * a check.
     */
    private PhotographerAuthor author;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public PhotographerAuthor getAuthor() {
        return author;
    }

    /**
     * The photographer a card shows.
     */
    public static class PhotographerAuthor implements INonProguard {
        private String uid;
        private String nickname;
        private String headerUrl;
        private int role;
        /**
         * False unless the data sets it, the Java default for a boolean field.
         */
        private boolean photographerFlag;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public int getRole() {
            return role;
        }

        public boolean isPhotographerFlag() {
            return photographerFlag;
        }
    }
}
