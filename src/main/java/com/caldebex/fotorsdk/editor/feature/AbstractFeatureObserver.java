/*
 * Observer that casts each value to Boolean and passes it to AbstractFeature.onStateChanged; a
 * non-Boolean value throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature;

import androidx.lifecycle.Observer;

public final class AbstractFeatureObserver implements Observer {
    public final AbstractFeature feature;

    public AbstractFeatureObserver(AbstractFeature abstractFeature) {
        this.feature = abstractFeature;
    }

    @Override
    public final void onChanged(Object obj) {
        AbstractFeature.onStateChanged(this.feature, (Boolean) obj);
    }
}
