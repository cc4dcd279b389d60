/*
 * Wraps a TiltShiftFeature and a shared bitmap reference as a Runnable that passes both to
 * commitFocusResultAsync.
 */
package com.caldebex.fotorsdk.editor.feature

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

class TiltShiftTask(val feature: TiltShiftFeature, val ref: Ref.ObjectRef<Bitmap?>) : java.lang.Runnable {
    override fun run() {
        TiltShiftFeature.commitFocusResultAsync(this.feature, this.ref)
    }
}
