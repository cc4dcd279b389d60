/*
 * Hands a blurred bitmap to the feature's adapter as its preview.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.graphics.Bitmap

internal fun AiFillFeature.applyBlurResult(blurBm: Bitmap) {
  adapter.previewBitmap = blurBm
}
