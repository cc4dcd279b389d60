package com.caldebex.libcge.gpu;

import android.opengl.GLSurfaceView;

/**
 * A renderer a render thread drives: it hears of the surface as for a GLSurfaceView and frees its
 * GL objects in release(), which runs while the context is still current.
 */
public interface GPUImageRenderer extends GLSurfaceView.Renderer {
    void release();
}
