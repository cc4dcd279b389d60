package com.caldebex.libcge.gpu;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Makes the offscreen surfaces the render thread draws into. attribs is an EGL attribute list,
 * for example {EGL_WIDTH, w, EGL_HEIGHT, h, EGL_NONE}.
 */
public interface PbufferSurfaceFactory {
    EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, int[] attribs);

    void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);

    /** A plain pbuffer surface of the requested size. */
    class Default implements PbufferSurfaceFactory {
        @Override
        public EGLSurface createSurface(EGL10 egl, EGLDisplay display, EGLConfig config, int[] attribs) {
            return egl.eglCreatePbufferSurface(display, config, attribs);
        }

        @Override
        public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
            egl.eglDestroySurface(display, surface);
        }
    }
}
