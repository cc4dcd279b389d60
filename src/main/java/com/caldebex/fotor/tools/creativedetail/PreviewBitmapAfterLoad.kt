/*
 * Puts the loaded original bitmap into spaceImageView. Call it on the main thread.
 */
package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap

/**
 * 描述: 加载原图本地预览图完成，在主线程上执行
 */
fun AiCreativeDetailV2Activity.showLoadedPreviewBitmap(bitmap: Bitmap) {
    mBinding.spaceImageView.setImageBitmap(bitmap)
}
