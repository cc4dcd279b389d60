/*
 * Replaces the bitmap in spaceImageView with a new preview.
 */
package com.caldebex.fotor.tools.creativedetail

import android.graphics.Bitmap

/**
 * 描述: 预览图的刷新
 */
fun AiCreativeDetailV2Activity.showPreviewBitmap(bitmap: Bitmap) {
    mBinding.spaceImageView.setImageBitmap(bitmap)
}
