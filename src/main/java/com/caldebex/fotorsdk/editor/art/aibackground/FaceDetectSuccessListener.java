package com.caldebex.fotorsdk.editor.art.aibackground;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

/**
 * Adapts an ML Kit success callback to the detectFace callback, passing along the Function1 target given
 * at construction.
 */
public final class FaceDetectSuccessListener implements OnSuccessListener {
    public final Function1 target;

    public FaceDetectSuccessListener(Function1 target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is passed on as an untyped Object, so the callee must check its type.
        this.target.invoke(obj);
    }
}
