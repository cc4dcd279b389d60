/*
 * Runnable holding a feature and an index; when run, it passes both to the static
 * NewFilterFeature.scrollResourcesLater.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

public final class IndexTask implements Runnable {

    public final NewFilterFeature feature;
    public final int index;

    public IndexTask(NewFilterFeature newFilterFeature, int i) {
        this.feature = newFilterFeature;
        this.index = i;
    }

    @Override
    public final void run() {
        NewFilterFeature.scrollResourcesLater(this.feature, this.index);
    }
}
