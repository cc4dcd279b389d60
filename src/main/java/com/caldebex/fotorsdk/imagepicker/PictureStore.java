package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one folder, newest first (written from HomeFotorAlbumFragment's call).
 */
public class PictureStore {

    public static List<Picture> loadPictures(Context context, String dirPath) {
        List<Picture> result = new ArrayList<>();
        if (dirPath == null) {
            return result;
        }
        File dir = new File(dirPath);
        for (Picture picture : PictureQuery.getImages(context)) {
            String path = picture.getImagePath();
            if (path != null && dir.equals(new File(path).getParentFile())) {
                result.add(picture);
            }
        }
        return result;
    }
}
