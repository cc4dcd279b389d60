/*
 * Hands a successful task result to RetouchSkinFeature.onFaceDetected; the result is cast
 * unchecked to List, so a result that is not a List fails with ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class RetouchSkinSuccessListener implements OnSuccessListener {
    public final RetouchSkinFeature feature;

    public RetouchSkinSuccessListener(RetouchSkinFeature retouchSkinFeature) {
        this.feature = retouchSkinFeature;
    }

    @Override
    public final void onSuccess(Object t) {
        this.feature.onFaceDetected((List) t);
    }
}
