/*
 * Supplies `DetectionModels` as four ML Kit face-detector option sets, each built fresh on every
 * call. The face, body and segment presets pass the same values, only in a different builder
 * order. The sky preset differs only in passing 1 instead of 2 to `setContourMode`. All four use a
 * minimum face size of 0.1, a fraction of the image width.
 */
package com.caldebex.fotorsdk.detector

import com.google.mlkit.vision.face.FaceDetectorOptions
class DetectorPresets : DetectionModels{
    companion object {
         fun createDetector(): DetectionModels {
            return DetectorPresets()
        }
    }

    override fun getFaceModel(): FaceDetectorOptions {
        return  FaceDetectorOptions.Builder().setPerformanceMode(1).setLandmarkMode(2).setClassificationMode(1).setContourMode(2).setMinFaceSize(0.1f)
            .build()
    }

    override fun getBodyModel(): FaceDetectorOptions {
        return  FaceDetectorOptions.Builder().setPerformanceMode(1).setLandmarkMode(2).setContourMode(2).setMinFaceSize(0.1f).setClassificationMode(1)
            .build()
    }

    /**
     * This is the only preset whose contour-mode argument differs from the others.
     */
    override fun getSkyModel(): FaceDetectorOptions {
        return  FaceDetectorOptions.Builder().setPerformanceMode(1).setLandmarkMode(2).setClassificationMode(1).setContourMode(1).setMinFaceSize(0.1f)
            .build()
    }

    override fun getSegmentModel(): FaceDetectorOptions {
        return  FaceDetectorOptions.Builder().setPerformanceMode(1).setLandmarkMode(2).setContourMode(2).setMinFaceSize(0.1f).setClassificationMode(1)
            .build()
    }
}
