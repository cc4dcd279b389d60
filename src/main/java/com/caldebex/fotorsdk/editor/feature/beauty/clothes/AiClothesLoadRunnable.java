package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import com.tradplus.ads.ww1;

/**
 * Runnable that hands the task captured at construction to AiClothesFeature.loadTasks.
 */
public final class AiClothesLoadRunnable implements Runnable {

    public final ww1 task;

    public AiClothesLoadRunnable(ww1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AiClothesFeature.loadTasks(this.task);
    }
}
