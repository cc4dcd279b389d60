package com.caldebex.libcge.gpu;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The GL surface the GPU previews draw on: an OpenGL ES 2 GLSurfaceView with an RGBA8888 config.
 */
public class GPUGLSurfaceView extends GLSurfaceView {

    public GPUGLSurfaceView(Context context) {
        this(context, null);
    }

    public GPUGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setEGLContextClientVersion(2);
            setEGLConfigChooser(new ConfigChooser(8, 8, 8, 8, 16, 0));
        }
    }
}
