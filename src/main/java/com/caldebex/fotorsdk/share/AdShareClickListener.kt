/*
 * Forwards each view click, with its held result reference and fragment, to
 * AdShareFragmentB.dispatchFeature1Click.
 */
package com.caldebex.fotorsdk.share

import android.view.View
import kotlin.jvm.internal.Ref

class AdShareClickListener(
    val resultRef: Ref.ObjectRef<Object?>,
    val instance: AdShareFragmentB,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AdShareFragmentB.dispatchFeature1Click(resultRef, instance, v)
    }
}
