/*
 * Holds one Facebook album's id, name, cover URL and photo count, plus its paging cursor and the
 * photos loaded for it so far. photoCount is set separately and is not derived from the list size.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.fb;

import java.util.ArrayList;
import java.util.List;

public class FbAlbum {
	private String albumId;
	private String albumName;
	private String coverUrl;
	private int photoCount;

	private FbPaging paging;

	private List<FBPhoto> photos = new ArrayList<>();

	/**
	 * Appends rather than replaces, so repeated page loads accumulate in one list. getPhotos
	 * returns that same list, so changes made by a caller affect the album.
	 */
	public void addPhotos(List<FBPhoto> photos) {
		this.photos.addAll(photos);
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public List<FBPhoto> getPhotos() {
		return photos;
	}

	public FbPaging getPaging() {
		return paging;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setPaging(FbPaging paging) {
		this.paging = paging;
	}
}
