/*
 * A single shared callback for face-detection results that accepts the face list and does nothing
 * with it.
 */
package com.caldebex.fotor.tools.avator

import com.google.mlkit.vision.face.Face

internal object FecognitionFaceCallback : (List<Face>) -> Unit {

    override fun invoke(faces: List<Face>) {

    }

}
