/*
 * Holds one detected face with its index, its cropped bitmap, its normalized bounds and whether it
 * is selected.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth

import android.graphics.Bitmap
import android.graphics.RectF
import com.google.mlkit.vision.face.Face
data class FaceBean(val index: Int, val face: Face, val faceBitmap: Bitmap, val normalizeRect: RectF, var selected: Boolean = false)
