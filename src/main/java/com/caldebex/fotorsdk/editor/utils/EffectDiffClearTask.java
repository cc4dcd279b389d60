package com.caldebex.fotorsdk.editor.utils;

/**
 * Holds no state. Each run calls initLocalConfig on the shared EffectDiffLoader instance.
 */
public final class EffectDiffClearTask implements Runnable {

    @Override
    public final void run() {
        EffectDiffLoader.INSTANCE.initLocalConfig();
    }
}
