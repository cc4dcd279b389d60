/*
 * Restores an old photo through a ServerOldPhotoRestorerExecutor and caches the first successful
 * bitmap. Later process calls return that bitmap without running the executor again. process
 * chooses the bitmap to hand over: dstBitmap if set, otherwise srcBitmap itself in place mode,
 * otherwise a copy of srcBitmap. restoreBitmap reports start and errors to the listener only
 * outside in-place mode. On failure it returns null and leaves the cache empty, so the next call
 * tries again.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import android.graphics.Bitmap;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.listener.FaceUnblurListener;
import com.caldebex.fotorsdk.editor.filter.params.OldPhotoRestorerParams;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.utils.BitmapUtils;

public class OldPhotoRestorerFilter extends BaseFilter {
    FaceUnblurListener restoreListener;
    /**
     * Set only on success. Once non-null it is returned whatever bitmap is passed in, so a later
     * change to the source or to enhanceEnabled has no effect.
     */
    Bitmap cachedResult = null;
    public boolean enhanceEnabled = true;

    public OldPhotoRestorerFilter(FilterCallback callback,
                                  Bitmap originalBitmap, Bitmap workingBitmap, OldPhotoRestorerParams p) {
        this(callback, originalBitmap, workingBitmap, p, false);
    }

    public OldPhotoRestorerFilter(FilterCallback callback,
                                  Bitmap originalBitmap, Bitmap workingBitmap, OldPhotoRestorerParams p, boolean isPreviewMode) {
        super(callback,originalBitmap,workingBitmap,p,isPreviewMode);
    }

    @Override
    public Bitmap process() {
        Bitmap targetBitmap = dstBitmap;
        if(srcBitmap != null){
            Log.i("oldPhotoRestorer","oldPhotoRestorer 原始图片Bitmap width = " + srcBitmap.getWidth() + "  height = " +srcBitmap.getHeight());
        }
        if (targetBitmap == null) {
            if (inPlace) {
                targetBitmap = srcBitmap;
            } else {
                // srcBitmap must be non-null here, because the logging check above does not guard
                // this call.
                targetBitmap = BitmapUtils.copy(srcBitmap, srcBitmap.getConfig());
            }
        }
        return restoreBitmap(targetBitmap);
    }

    private Bitmap restoreBitmap(Bitmap image) {
        if (cachedResult != null) {
            //已经处理过，直接返回缓存结果
            return cachedResult;
        }

        if (!inPlace && restoreListener != null) {
            restoreListener.onStart();
        }
        ServerOldPhotoRestorerExecutor executor = new ServerOldPhotoRestorerExecutor(
                restoreListener);
        // init must run before restoreOldPhoto. The executor is built fresh on each uncached call.
        executor.init(context, inPlace);

        OldPhotoRestorerResult result = executor.restoreOldPhoto(image, enhanceEnabled);

        if (result.success) {
            return cachedResult = result.resultBitmap;
        } else {
            if (!inPlace && restoreListener != null) {
                restoreListener.onError(result.errorCode, result.nextAction);
            }
            return null;
        }
    }

    public void setRestoreListener(FaceUnblurListener restoreListener) {
        this.restoreListener = restoreListener;
    }
}
