/*
 * Holds users linked to a comment, split into a likes list and a reposteds list, plus a next_id
 * string. The nested CommentLikesUser describes one user: ids, nickname, follow flags, deleted and
 * official flags, creation time and avatar. Its strings and both lists start empty rather than
 * null, so readers need no null checks unless a setter later stores null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;

public final class CommentLikesUserResp implements INonProguard {
    private String next_id = "";
    /**
     * Both lists are final, and their getters return these same objects, so callers add to or
     * clear them in place and cannot replace them through this class.
     */
    private final ArrayList<CommentLikesUser> likes = new ArrayList<>();
    private final ArrayList<CommentLikesUser> reposteds = new ArrayList<>();

    public final String getNext_id() {
        return this.next_id;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public final ArrayList<CommentLikesUser> getLikes() {
        return this.likes;
    }

    public final ArrayList<CommentLikesUser> getReposteds() {
        return this.reposteds;
    }

    public static final class CommentLikesUser implements INonProguard {
        private String avatar_url;
        private long create_time;
        private boolean deleted;
        private boolean follow_status;
        private boolean follower_status;
        private boolean official;
        /**
         * user_num is final with no setter, and the constructor sets it to the empty string, so
         * getUser_num returns that empty string unless the field is written by reflection.
         */
        private final String user_num;
        private String uid = "";
        private String id = "";
        private String nickname = "";

        public CommentLikesUser() {
            // avatar_url also starts empty, but it is assigned here in the constructor body rather
            // than at its declaration.
            String empty = "";
            this.user_num = empty;
            this.avatar_url = empty;
        }

        public final String getUid() {
            return this.uid;
        }

        public final void setUid(String uid) {
            this.uid = uid;
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getUser_num() {
            return this.user_num;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final boolean getFollow_status() {
            return this.follow_status;
        }

        public final void setFollow_status(boolean follow_status) {
            this.follow_status = follow_status;
        }

        public final boolean getFollower_status() {
            return this.follower_status;
        }

        public final void setFollower_status(boolean follower_status) {
            this.follower_status = follower_status;
        }

        public final boolean getDeleted() {
            return this.deleted;
        }

        public final void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public final boolean getOfficial() {
            return this.official;
        }

        public final void setOfficial(boolean official) {
            this.official = official;
        }

        public final long getCreate_time() {
            return this.create_time;
        }

        public final void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public final String getAvatar_url() {
            return this.avatar_url;
        }

        public final void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
