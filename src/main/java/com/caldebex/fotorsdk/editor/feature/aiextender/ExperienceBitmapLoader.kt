/*
 * Decodes the experience image file into the given reference, leaving null when decoding fails.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import kotlin.jvm.internal.Ref

internal fun loadExperienceBitmap(feature: AIExtenderFeature, resultBm: Ref.ObjectRef<Bitmap?>) {
    resultBm.element = BitmapFactory.decodeFile(feature.experiencePath())
}
