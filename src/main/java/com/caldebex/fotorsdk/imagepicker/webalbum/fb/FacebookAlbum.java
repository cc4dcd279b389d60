/*
 * Holds one Facebook album's id, name, cover URL, photo count, paging object and a list of its
 * photos that grows as pages are added.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.fb;

import java.util.ArrayList;
import java.util.List;

public class FacebookAlbum {

    private String id;
    private String name;
    private String coverUrl;
    /**
     * Stored on its own and not derived from the size of photos.
     */
    private int photoCount;
    /**
     * Starts empty and is never reassigned; addPhotos appends to it, and getPhotos returns this
     * same list rather than a copy.
     */
    private List<FBPhoto> photos = new ArrayList<FBPhoto>();
    private FacebookPaging paging;

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setPaging(FacebookPaging paging) {
        this.paging = paging;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void addPhotos(List<FBPhoto> photos) {
        this.photos.addAll(photos);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<FBPhoto> getPhotos() {
        return photos;
    }

    public FacebookPaging getPaging() {
        return paging;
    }

}
