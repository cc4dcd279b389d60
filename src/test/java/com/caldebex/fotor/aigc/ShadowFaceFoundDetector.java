package com.caldebex.fotor.aigc;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: face detection finds the one face of the test's portrait, in its middle. The stand-in for ML Kit
 * (stubs/) has no model and finds no face; the AI tools that work on a face begin behind it with this.
 */
@Implements(FaceDetector.class)
public class ShadowFaceFoundDetector {
    @Implementation
    protected Task<List<Face>> process(InputImage image) {
        int w = image.getWidth(), h = image.getHeight();
        Rect face = new Rect(w / 5, h / 5, w * 4 / 5, h * 4 / 5);
        return Tasks.forResult(Collections.singletonList(new Face(face, 0, 0, 0)));
    }
}
