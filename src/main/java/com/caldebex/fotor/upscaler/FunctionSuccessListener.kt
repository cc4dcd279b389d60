/*
 * Adapts a Kotlin lambda to ML Kit's success callback for face-detection results.
 */
package com.caldebex.fotor.upscaler

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face

internal class FunctionSuccessListener(
    private val function: (List<Face>) -> Unit
) : OnSuccessListener<List<Face>> {

    override fun onSuccess(faces: List<Face>) {
        function.invoke(faces)
    }
}
