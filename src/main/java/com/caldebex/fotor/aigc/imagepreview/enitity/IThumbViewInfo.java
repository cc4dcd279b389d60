package com.caldebex.fotor.aigc.imagepreview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One picture that the large preview shows: where to load it from, the on-screen bounds of the
 * thumbnail it grows out of, and what the page offers around it.
 */
public interface IThumbViewInfo extends Parcelable {
    /** The url or path of the picture. */
    String getUrl();

    /** The thumbnail's bounds on screen, or null to open without the zoom-in transform. */
    Rect getBounds();

    /** The url of the video, when the picture is a video's cover; else null. */
    String getVideoUrl();

    ExifInfo getExifInfo();

    /** The picture's author; the download button shows only for pictures that have one. */
    String getAuthor();

    /** Whether the picture may be downloaded from the preview. */
    boolean showDownload();
}
