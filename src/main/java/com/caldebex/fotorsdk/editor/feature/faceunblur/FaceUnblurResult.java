/*
 * Mutable outcome of one unblur run: a success flag, source and result bitmaps, a scale defaulting
 * to 1, an error code and a limit follow-up action.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;

public class FaceUnblurResult {
    public boolean success;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public float scale = 1.0F;
    public int errorCode;
    public ApiLimitNextAction nextAction;

    public FaceUnblurResult(boolean isSuccess) {
        this.success = isSuccess;
    }

}
