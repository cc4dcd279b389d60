/*
 * Models the entries of an album list as plain data holders that share one abstract base recording
 * whether an entry is local or web. Each concrete subclass fixes that kind in its constructor, so
 * callers can branch on getItemType without instanceof checks. A local entry wraps a single
 * Picture, and a web entry carries a URL, count, album type, selection flag, sort order and
 * position. The source-carrying web variant copies these from an existing web entry and can attach
 * a Facebook album whose name then replaces the album type as the display name.
 */
package com.caldebex.fotorsdk.imagepicker.entity;

import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FacebookAlbum;

public class AlbumItemEntities {
    public static class LocalAlbumItem extends AlbumItem {

        private Picture picture;

        public LocalAlbumItem() {
            this.itemType = ItemType.LocalAlbum;
        }

        public void setPicture(Picture picture) {
            this.picture = picture;
        }

        public Picture getPicture() {
            return picture;
        }

    }

    public static class WebAlbumItemWithSource extends WebAlbumItem {
        private FacebookAlbum source;

        /**
         * Copies every web field except itemType through the setters. It can read the other item's
         * private fields because both classes are nested in the same top-level class, and the
         * implicit WebAlbumItem constructor has already set the kind to WebAlbum.
         */
        public WebAlbumItemWithSource(WebAlbumItem item) {
            setCount(item.count);
            setSelected(item.selected);
            setSortOrder(item.sortOrder);
            setAlbumType(item.albumType);
            setPosition(item.position);
            setUrl(item.url);
        }

        public void setSource(FacebookAlbum source) {
            this.source = source;
        }

        public FacebookAlbum getSource() {
            return source;
        }

        @Override
        public String getTypeName() {
            // Prefers the attached album's name and falls back to the album type's text when no
            // source is set.
            if (source != null) return source.getName();
            else return super.getTypeName();
        }
    }

    public static class WebAlbumItem extends AlbumItem {
        private String url;
        private int count;
        private WebAlbumUtils.WebAlbumType albumType;
        private boolean selected = false;
        private int sortOrder = 0;

        private int position;

        public WebAlbumItem() {
            this.itemType = ItemType.WebAlbum;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setAlbumType(WebAlbumUtils.WebAlbumType albumType) {
            this.albumType = albumType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTypeName() {
            return albumType.toString();
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelected() {
            return selected;
        }

        public WebAlbumUtils.WebAlbumType getAlbumType() {
            return albumType;
        }

    }

    public static abstract class AlbumItem {
        protected ItemType itemType;

        public ItemType getItemType() {
            return itemType;
        }
    }

    public enum ItemType {
        WebAlbum, LocalAlbum
    }
}
