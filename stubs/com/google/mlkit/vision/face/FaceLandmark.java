// Stand-in for ML Kit face detection (on-device ML not served by Maven Central): one landmark of a face.
package com.google.mlkit.vision.face;

public class FaceLandmark {
}
