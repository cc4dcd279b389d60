/*
 * GPU-mode engine wrapper that renders its result into a caller's texture and destroys its view
 * before releasing the engine.
 */
package com.caldebex.libcge;

public class CGEViewEngine extends CGEEngineWrapper {

    private int viewId;

    public CGEViewEngine(ICGETextureLoader textureLoader, boolean globalContext) {
        super(CGEEngine.RUN_MODE_GPU, globalContext, textureLoader);
    }

    @Override
    public void release() {
        // A view id of 0 or less means there is no view to destroy.
        if (viewId > 0) {
            engine.destroyView(viewId);
            viewId = 0;
        }
        super.release();
    }

    public boolean renderResult(int dstTextureID) {
        return engine.renderResult(dstTextureID);
    }
}
