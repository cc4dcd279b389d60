/*
 * LiveData observer that passes each new value to FotorFeaturesContainer.updateNewFlags as a
 * SparseArray of Boolean.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.util.SparseArray;

import androidx.lifecycle.Observer;

public final class FeaturesObserver implements Observer {

    public final FotorFeaturesContainer container;

    public FeaturesObserver(FotorFeaturesContainer fotorFeaturesContainer) {
        this.container = fotorFeaturesContainer;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw value is cast: a non-null value that is not a SparseArray throws
        // ClassCastException, while null is passed through.
        this.container.updateNewFlags((SparseArray<Boolean>) obj);
    }
}
