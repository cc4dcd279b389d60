/*
 * Runnable that passes a pack id and an int flag to EffectEventListener's simulateDownload, so
 * that call runs on whichever thread executes the task.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

public final class EffectPackShowTask implements Runnable {

    public final long packId;
    public final int showFlag;

    public EffectPackShowTask(long packId, int showFlag) {
        this.packId = packId;
        this.showFlag = showFlag;
    }

    @Override
    public final void run() {
        EffectEventListener.getInstance().simulateDownload(packId, showFlag);
    }
}
