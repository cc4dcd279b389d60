/*
 * Produces thumbnails for pictures: first the MediaStore thumbnail for the image id, falling back
 * to decoding the image at the requested size, with rotation by the picture's orientation on the
 * MediaStore result. It also prepends a file scheme to plain paths.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class ThumbnailUtils {
    public static String addFileScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("file://")) {
                return "file://" + url;
            }
        }
        return url;
    }

    private static Bitmap getThumbnail(Context context, int imageId, int groupId) {
        Bitmap result = null;
        try {
            // An OutOfMemoryError is caught and leaves result null, so decodeThumbnail falls back
            // to decoding the image.
            result = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                    imageId, groupId, 1, null);
        } catch (OutOfMemoryError e) {
            // 内存不足时返回 null
        }
        return result;
    }

    public static Bitmap decodeThumbnail(Context context, Picture picture, int width, int height) {
        // The album id must be numeric, or Integer.parseInt throws NumberFormatException.
        Bitmap bitmap = getThumbnail(context, picture.getImageId(), Integer.parseInt(picture.getAlbumId()));
        if (bitmap == null) {
            // Orientation is passed to the decoder here, so only the MediaStore branch below is
            // rotated in this method.
            bitmap = BitmapDecodeUtils.decode(context, picture.getImageUri(), width, height, null, picture.getOrientation());
        } else {
            if (picture.getOrientation() != 0) {
                Bitmap temp = BitmapUtils.rotateBitmap(bitmap, picture.getOrientation(), false, false);
                // Recycles the source only when rotation returned a new bitmap; recycling the same
                // object would leave the returned bitmap unusable.
                if (bitmap != temp) {
                    bitmap.recycle();
                }
                bitmap = temp;
            }
        }
        return bitmap;
    }
}
