/*
 * Renders a list of spliced images into one long bitmap off the caller's thread, saves it, and
 * writes a JPEG copy for sharing. doInBackground sizes the bitmap to fit a memory budget, hands
 * drawing to the subclass through drawImages, and records the outcome in a string map.
 * onPostExecute turns that map into a value on the LiveData returned by getResult. onPreExecute
 * runs first, publishing a value built from 0 and clearing image caches.
 */
package com.tradplus.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorlongpicturesplicing.util.SplicingImage;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.share.ShareFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.BitmapCacheManager;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.QFileUtils;
import com.caldebex.fotorsdk.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class LongPictureSaveTask extends FotorAsyncTask<Void, Void, ArrayMap<String, String>> {

    /**
     * Carries the task's state: a value built from 0 before work, from 2 on failure, or from the
     * share path on success.
     */
    private final MutableLiveData<BaseData<String>> resultLiveData;
    private Context context;
    protected final List<SplicingImage> images;
    protected final int orientation;
    /**
     * Set when the caught exception's message mentions SecurityException; it is reset at the start
     * of each run and read through isSecurityError.
     */
    boolean securityError = false;

    public LongPictureSaveTask(Context context, List<SplicingImage> images, int orientation) {
        this.context = context;
        this.images = images;
        this.orientation = orientation;
        resultLiveData = new MutableLiveData<>();
    }

    @Override
    protected ArrayMap<String, String> doInBackground(Void... voids) {
        // The map starts as a failure ("success" = "0") and flips to "1" only after both files are
        // written, so any exception leaves the failure marker for onPostExecute.
        ArrayMap<String, String> result = new ArrayMap<>();
        result.put("success", "0");
        securityError = false;
        try {

            int width = 0, height = 0;
            double byteCount = 0;

            boolean isLandScape = orientation == 1;
            double countRatio = 0.75f;
            double limitRatio = 1024 * 1024;
            // The memory budget is three quarters of the large-heap figure, scaled by 1024*1024;
            // the estimated bitmap size must not exceed it.
            double maxMemoryUse = SystemUtils.getLargeHeapSize(context) * countRatio * limitRatio;

            // the fixed side starts at 1080 and only shrinks; the other side is summed up from the images
            if (isLandScape) {
                width = 1080;
            } else {
                height = 1080;
            }

            boolean hasChare;
            // Each pass rebuilds the summed side from zero; when the estimate is over budget, the
            // fixed side is cut by 180 pixels and the pass repeats. For example, portrait with
            // ratios 0.5 and 1.0: height 1080 gives width 540 + 1080 = 1620 and an estimate of
            // 1620*1080*4 = 6,998,400 bytes. If that is over budget, height drops to 900 and width
            // becomes 450 + 900 = 1350.
            do {
                if (isLandScape) {
                    height = 0;
                } else {
                    width = 0;
                }
                byteCount = 0;

                for (int i = 0; i < images.size(); i++) {
                    SplicingImage image = images.get(i);
                    Log.d("TAG", "doInBackground() called with: voids = [" + image.ratio + "]heightRatio=" + getHeightRatio(i));
                    if (isLandScape) {
                        // In landscape, each image adds width / ratio rows, scaled by
                        // getHeightRatio; with width 1080, ratio 1.5 and the default multiplier,
                        // that is 720 rows.
                        height += (int) (width / image.ratio * getHeightRatio(i));
                    } else {
                        width += (int) (height * image.ratio);
                    }
                    // The estimate counts 4 bytes for every pixel of the current width by height.
                    byteCount = (double) width * height * 4;
                }
                hasChare = byteCount > maxMemoryUse;
                // 超过可用内存，进行压缩
                if (hasChare) {
                    if (isLandScape) {
                        width -= 180;
                    } else {
                        height -= 180;
                    }
                }
            } while (hasChare);
            LogUtils.i(width, height, byteCount / 1024f / 1024f);

            // The bitmap uses the final dimensions from the loop, and drawImages receives the same
            // width and height so the subclass can lay the images out to match.
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            drawImages(new Canvas(resultBitmap), width, height);

            // There are two outputs: a saved copy whose path comes from QFileUtils, and a
            // quality-90 JPEG in a fresh share file. sharePath stays empty when compression
            // reports failure.
            String savePath = QFileUtils.saveBitmap(ToastUtils2.context, resultBitmap, false);
            File sharedFile = ShareFileUtils.createUniqueShareFile(ToastUtils2.context);
            FileOutputStream fileOutputStream = new FileOutputStream(sharedFile);
            String sharePath = "";
            boolean share = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            if (share) {
                sharePath = sharedFile.getAbsolutePath();
            }

            result.put("savePath", savePath);
            result.put("sharePath", sharePath);
            result.put("success", "1");
            // The bitmap is recycled once both writes are done.
            resultBitmap.recycle();
            fileOutputStream.close();
        } catch (Exception e) {
            LogUtils.d("doInBackground() called with: e = [" + e + "]");
            e.printStackTrace();
            securityError = e.getMessage() != null && e.getMessage().contains("SecurityException");
            // A failure publishes state 2 at once through postValue. onPostExecute then still sees
            // "success" = "0" and also sets a fail value with code "999".
            resultLiveData.postValue(new BaseData<>(2));
        }
        return result;
    }

    public LiveData<BaseData<String>> getResult() {
        return resultLiveData;
    }

    /**
     * Per-image height multiplier, used only by the landscape sizing; it defaults to 1.
     */
    protected float getHeightRatio(int i) {
        return 1;
    }

    /**
     * Called from doInBackground with a canvas over the result bitmap and that bitmap's final
     * width and height.
     */
    abstract void drawImages(Canvas canvas, int width, int height) throws InterruptedException, ExecutionException;

    public boolean isSecurityError() {
        return securityError;
    }

    @Override
    protected void onPostExecute(ArrayMap<String, String> stringStringArrayMap) {
        super.onPostExecute(stringStringArrayMap);
        // Maps the result onto the LiveData through setValue. Failure becomes state 2 with code
        // "999"; success carries the share path, which may be empty if JPEG compression failed.
        if (TextUtils.equals(stringStringArrayMap.get("success"), "0")) {
            resultLiveData.setValue(new BaseData<>(2, "999", "fail"));
        } else {
            resultLiveData.setValue(new BaseData<>(stringStringArrayMap.get("sharePath")));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        resultLiveData.setValue(new BaseData<>(0));
        try {
            // Clears the image loader's and bitmap cache's memory and requests a collection ahead
            // of the large allocation. An exception here is caught and publishes state 2.
            ImageLoader.getInstance().clearMemoryCache();
            BitmapCacheManager.getInstance(context).clearMemory();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
            resultLiveData.setValue(new BaseData<>(2));
        }
    }

}
