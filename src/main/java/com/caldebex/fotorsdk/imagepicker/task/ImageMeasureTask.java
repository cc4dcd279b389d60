/*
 * Classifies a picture by format and pixel size in the background and records the outcome on the
 * picture as its measure type: 0 while measuring, 1 for a supported image at least 800 pixels on
 * both sides, 3 otherwise. Subclasses get onMeasureStart, then onMeasured with the updated
 * picture, or onMeasureCancelled.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.ImgFormatVerifyUtils;

public abstract class ImageMeasureTask extends FotorAsyncTask<Void, Void, Integer> {

    private Picture picture;
    private Context context;

    public ImageMeasureTask(Context context, Picture picture) {
        this.context = context;
        this.picture = picture;
    }


    @Override
    protected void onPostExecute(Integer aVoid) {
        super.onPostExecute(aVoid);
        picture.setMeasureType(aVoid);
        onMeasured(picture);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Uri uri = picture.getImageUri();
        String filePath = ExifUtils.getFilePathFromUri(uri, context);
        boolean support = ImgFormatVerifyUtils.isSupportFormat(filePath);
        if (!support) {//不支持该图片文件,类型为其他(3)
            return 3;
        }

        // A throw from decodeImageBounds and a null result both give type 3; otherwise index 0 is
        // the width and index 1 the height.
        int[] bounds = null;
        try {
            bounds = BitmapDecodeUtils.decodeImageBounds(context, uri);
        } catch (Exception e) {
            return 3;
        }
        if (bounds == null) {
            return 3;
        }
        int width = bounds[0];
        int height = bounds[1];

        // Both sides must reach 800: a 1024 by 768 image gives 3 because its height falls short.
        if (width >= 800 && height >= 800) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // No picture is passed here, and its measure type stays at the 0 set in onPreExecute.
        onMeasureCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        picture.setMeasureType(0);
        onMeasureStart(picture);
    }

    public abstract void onMeasured(Picture picture);

    public abstract void onMeasureCancelled();

    public abstract void onMeasureStart(Picture picture);
}
