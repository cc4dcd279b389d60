package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import com.tradplus.ads.ww1;

/**
 * Runnable that hands the task captured at construction to AiClothesFeature.notifyTasks.
 */
public final class AiClothesNotifyRunnable implements Runnable {

    public final ww1 task;

    public AiClothesNotifyRunnable(ww1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AiClothesFeature.notifyTasks(this.task);
    }
}
