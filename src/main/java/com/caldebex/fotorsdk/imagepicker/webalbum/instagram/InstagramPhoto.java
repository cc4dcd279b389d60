/*
 * Holds the two URLs of one Instagram image, filled by InstagramPage from a media item's thumbnail
 * and standard-resolution entries.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.instagram;

public class InstagramPhoto {

    private String imageUrl;
    private String thumbnailUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
