package com.caldebex.fotorsdk.editor.utils;

/**
 * Holds no state. Each run unzips the bundled effect configs (EffectDiffLoader.unzipAssetConfig).
 */
public final class EffectDiffClearTask implements Runnable {

    @Override
    public final void run() {
        EffectDiffLoader.unzipAssetConfig();
    }
}
