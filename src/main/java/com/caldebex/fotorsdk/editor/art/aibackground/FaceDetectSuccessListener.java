package com.caldebex.fotorsdk.editor.art.aibackground;

import com.google.android.gms.tasks.OnSuccessListener;
import com.tradplus.ads.yw1;

/**
 * Adapts an ML Kit success callback to the detectFace callback, passing along the yw1 target given
 * at construction.
 */
public final class FaceDetectSuccessListener implements OnSuccessListener {
    public final yw1 target;

    public FaceDetectSuccessListener(yw1 target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is passed on as an untyped Object, so the callee must check its type.
        AiBackgroundViewModel$detectFace$1.invokeCallback(this.target, obj);
    }
}
