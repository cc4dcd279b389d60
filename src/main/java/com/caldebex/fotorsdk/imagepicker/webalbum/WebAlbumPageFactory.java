/*
 * Maps a web album type to a new page for the given host: Facebook grid, Facebook album and
 * Instagram each get their own page class, and any other type returns null.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum;

import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;

public class WebAlbumPageFactory {

	public static WebAlbumPage createPage(ImagePickerHost host, WebAlbumUtils.WebAlbumType type) {
		switch (type) {
			case Facebook_Grid:
				return new FacebookPhotoPage(host);
			case Facebook_Album:
				return new FacebookAlbumPage(host);
			case Instagram:
				return new InstagramAlbumPage(host);
		}
		return null;
	}
}
