/*
 * Adapts an ML Kit task failure callback to the face-detection error handler, forwarding the view
 * model, soft image reference and detector captured at construction together with the exception.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.face.FaceDetector;

import java.lang.ref.SoftReference;

public final class FaceDetectFailureListener implements OnFailureListener {
    /**
     * Its referent may be cleared by the garbage collector before the failure is reported.
     */
    public final SoftReference imageRef;
    public final FaceDetector faceDetector;
    public final AiBackgroundViewModel viewModel;

    public FaceDetectFailureListener(AiBackgroundViewModel aiBackgroundViewModel, SoftReference softReference, FaceDetector faceDetector) {
        this.viewModel = aiBackgroundViewModel;
        this.imageRef = softReference;
        this.faceDetector = faceDetector;
    }

    @Override
    public final void onFailure(Exception exc) {
        AiBackgroundViewModel$detectFace$1.reportFaceError(this.viewModel, this.imageRef, this.faceDetector, exc);
    }
}
