/*
 * Returns ML Kit face detectors from the chain hf3.c().a(c.class), either with default settings or
 * with given options.
 */
package com.tradplus.ads;

import com.google.mlkit.vision.face.FaceDetectorOptions;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.internal.c;

public class FaceDetectorFactory2 {

    public static FaceDetector getDefaultDetector() {
        return hf3.c().a(c.class).a();
    }

    public static FaceDetector getDetector(FaceDetectorOptions options) {
        // Null options fail here with this message before the chain is reached.
        Preconditions.checkNotNull(options, "You must provide a valid FaceDetectorOptions.");

        return hf3.c().a(c.class).b(options);
    }
}
