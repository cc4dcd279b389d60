/*
 * Engine holder fixed to GPU mode, with cleanMode passed as the engine's hqMode flag.
 */
package com.caldebex.libcge;

public class CGEFilterHandler extends CGEEngineHolder {


    private int viewId;

    public CGEFilterHandler(ICGETextureLoader textureLoader, boolean cleanMode) {
        super(CGEEngine.RUN_MODE_GPU, cleanMode, textureLoader);
    }


    @Override
    public void release() {
        // The view must be destroyed before super.release() clears engine.
        if (viewId > 0) {
            engine.destroyView(viewId);
            viewId = 0;
        }
        super.release();
    }

    public boolean renderResult(int filterId) {
        return engine.renderResult(filterId);
    }
}
