/*
 * Outcome returned by superResolve. Success results carry the enhanced resultBitmap with scale
 * 1.0; error results from createErrorResult repeat the source in both bitmaps and use scale -1,
 * with errorCode and nextAction set.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;

public class SuperResolutionResult {

    public boolean success;
    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;
    public float scale = 1.0f;
    public int errorCode;
    public ApiLimitNextAction nextAction;

    public SuperResolutionResult(boolean isSuccess) {
        this.success = isSuccess;
    }
}
