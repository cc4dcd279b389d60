/*
 * Checks in the background whether a picture is usable, first by file format and then by decoded
 * pixel bounds, and stores the outcome on the picture itself as its measure type: 0 while
 * measuring, then 1 or 3. Subclasses receive that same Picture instance through onMeasureStart and
 * onMeasured, or are told of cancellation through onMeasureCancelled.
 */
package com.caldebex.fotorsdk.imagepicker.task;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.ExifUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.ImgFormatVerifyUtils;

/**
 * 测量图片大小
 */
public abstract class PictureMeasureTask extends FotorAsyncTask<Void, Void, Integer> {

    private Picture picture;
    private Context context;

    public PictureMeasureTask(Context context, Picture picture) {
        this.context = context;
        this.picture = picture;
    }

    // 格式支持且宽高均不小于800时返回1，否则返回3
    @Override
    protected Integer doInBackground(Void... params) {
        String path = null;
        Uri imageUri = picture.getImageUri();
        //图片格式判断
        path = ExifUtils.getFilePathFromUri(imageUri, context);
        boolean isSupport = ImgFormatVerifyUtils.isSupportFormat(path);
        if (!isSupport) {
            return 3;
        }

        //尺寸判断
        int[] bounds = null;
        try {
            // A decode failure counts as unusable instead of failing the task.
            bounds = BitmapDecodeUtils.decodeImageBounds(context, imageUri);
        } catch (Exception e) {
            return 3;
        }
        if (bounds != null) {
            // Both bounds must reach 800: 1200 by 799 gives 3, while 800 by 800 gives 1.
            if (bounds[0] >= 800 && bounds[1] >= 800) {
                return 1;
            } else {
                return 3;
            }
        }

        return 3;
    }

    @Override
    protected void onPostExecute(Integer measureType) {
        super.onPostExecute(measureType);
        picture.setMeasureType(measureType);
        onMeasured(picture);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        onMeasureCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets the state before onMeasureStart, so a picture measured earlier does not keep its
        // old result while it is measured again.
        picture.setMeasureType(0);
        onMeasureStart(picture);
    }

    public abstract void onMeasured(Picture picture);

    public abstract void onMeasureStart(Picture item);

    public abstract void onMeasureCancelled();
}
