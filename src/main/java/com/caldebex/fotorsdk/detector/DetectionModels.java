/*
 * Declares four getters, each of which returns an ML Kit FaceDetectorOptions for one named
 * detection kind.
 */
package com.caldebex.fotorsdk.detector;

import com.google.mlkit.vision.face.FaceDetectorOptions;

public interface DetectionModels {

    FaceDetectorOptions getFaceModel();

    FaceDetectorOptions getBodyModel();

    FaceDetectorOptions getSkyModel();

    FaceDetectorOptions getSegmentModel();

}
