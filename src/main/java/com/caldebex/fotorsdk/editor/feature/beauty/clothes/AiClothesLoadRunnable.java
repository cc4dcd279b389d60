/*
 * Runnable that passes its stored Function0 to the static AiClothesFeature.loadTasks each time it
 * runs, so that call can be deferred.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import kotlin.jvm.functions.Function0;

public final class AiClothesLoadRunnable implements Runnable {

    public final Function0 task;

    public AiClothesLoadRunnable(Function0 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AiClothesFeature.loadTasks(this.task);
    }
}
