/*
 * Builds a thumbnail bitmap for a Picture from the media store mini thumbnail, rotated to the
 * picture's orientation. When none is available, it decodes the image at the requested size
 * instead.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class PictureThumbnailLoader {

    private static Bitmap getMediaStoreThumbnail(Context context, int videoId, int contentId) {
        Bitmap thumbnail = null;
        try {
            thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), videoId, contentId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (OutOfMemoryError e) {
        }
        return thumbnail;
    }

    public static Bitmap loadThumbnail(Context context, Picture picture, int width, int height) {
        Bitmap thumbnail = null;
        // The album id must be numeric text, or parseInt throws.
        thumbnail = getMediaStoreThumbnail(context, picture.getImageId(), Integer.parseInt(picture.getAlbumId()));
        if (thumbnail == null) {
            thumbnail = BitmapDecodeUtils.decode(context, picture.getImageUri(), width, height, null, picture.getOrientation());
        } else if (picture.getOrientation() != 0) {
            Bitmap orientedBitmap = BitmapUtils.rotateBitmap(thumbnail, picture.getOrientation(), false, false);
            // rotateBitmap can return the same bitmap, so the source is recycled only when a new
            // one came back.
            if (orientedBitmap != thumbnail){
                thumbnail.recycle();
            }
            thumbnail = orientedBitmap;
        }

        return thumbnail;
    }

    public static String toFileUri(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("file://") ? "file://" + path : path;
    }
}
