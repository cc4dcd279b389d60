/*
 * Mutable holder for one restore outcome: the success flag, the result and source bitmaps,
 * progress (1 by default), an error code and an optional limit next action.
 */
package com.caldebex.fotorsdk.editor.feature.oldphotorestorer;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;

public class OldPhotoRestorerResult {

    public boolean success;

    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;

    public float progress = 1;
    public int errorCode;

    public ApiLimitNextAction nextAction;

    public OldPhotoRestorerResult(boolean success){
        this.success = success;
    }
}
