package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.graphics.Bitmap
import android.graphics.RectF
import com.tradplus.ads.pl1

/**
 * Only selected is mutable, so selection can toggle without copying the bean.
 */
data class FaceBean(val index: Int, val face: pl1, val faceBitmap: Bitmap, val normalizeRect: RectF, var selected: Boolean = false)
