/*
 * Defines Gson-mapped holders for Instagram API responses: an access token with its user, and a
 * page of recent media with pagination links. A shared base turns parsing into a boolean result
 * and can serialize any holder back to JSON. Field names stay in snake_case because Gson matches
 * JSON keys to field names by default.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.instagram;

import com.google.gson.Gson;

import java.util.List;

/**
 * Instagram相关的数据结构定义
 * <p/>
 */

public class InstagramDataObjects {

    public static abstract class InstagramBaseData {

        public abstract void internalParse(String jsonStr);

        /**
         * Any exception thrown by internalParse becomes a false result, so callers only check the
         * flag instead of catching.
         */
        public boolean parseFromJsonStr(String jsonStr) {
            boolean flag = true;
            try {
                internalParse(jsonStr);
            } catch (Exception e) {
                flag = false;
            }
            return flag;
        }

        public String toJsonStr() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public static class InstagramToken extends InstagramBaseData {

        public String access_token;
        public InsUserInfo user;

        @Override
        public void internalParse(String jsonStr) {
            Gson gson = new Gson();
            // Parses into a fresh instance and copies its fields over, because fromJson creates a
            // new object rather than filling this one.
            InstagramToken ret = gson.fromJson(jsonStr, InstagramToken.class);
            this.access_token = ret.access_token;
            this.user = ret.user;
        }

        public static class InsUserInfo {

            public String username;
            public String profile_picture;
            public String id;
            public String full_name;
        }
    }


    public static class InstagramMediaRecent extends InstagramBaseData {

        public List<InsMediaData> data;
        public Pagination pagination;

        @Override
        public void internalParse(String jsonStr) {
            Gson gson = new Gson();
            InstagramMediaRecent ret = gson.fromJson(jsonStr, InstagramMediaRecent.class);
            this.data = ret.data;
            this.pagination = ret.pagination;
        }

        public static enum InsMediaType {
            image, video;
        }

        public static class InsMediaData {

            public InsImages images;
            /**
             * Filled from the JSON type value, which matches only the constant names image and
             * video.
             */
            public InsMediaType type;
        }

        public static class InsImages {

            public InsImageInfo low_resolution;
            public InsImageInfo thumbnail;
            public InsImageInfo standard_resolution;
        }

        public static class InsImageInfo {

            public int width;
            public int height;
            public String url;
        }

        public static class Pagination {

            public String next_max_id;
            public String next_url;
        }
    }

}
