package com.caldebex.libcge.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.caldebex.libcge.CGEEngine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a preview image through the GPU engine with the current script onto a GLSurfaceView.
 * Every call but the constructor runs on the view's GL thread (through queueEvent).
 */
public class GpuRenderer implements GLSurfaceView.Renderer {
    private final Bitmap sourceBitmap;
    private CGEEngine engine;
    private String script;
    private boolean scriptChanged;

    public GpuRenderer(Bitmap sourceBitmap, Context context) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setScript(String script) {
        this.script = script;
        this.scriptChanged = true;
    }

    /** Renders the current script and reads the result into out (of the preview's size). */
    public void fetchResult(Bitmap out) {
        if (engine == null || out == null) {
            return;
        }
        applyScript();
        engine.obtainResult(out);
    }

    public void release() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (engine == null) {
            engine = CGEEngine.createEngine(CGEEngine.RUN_MODE_GPU, true, null);
            engine.setSourceData(sourceBitmap, false, false);
            scriptChanged = script != null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (engine == null) {
            return;
        }
        applyScript();
        engine.renderResult();
    }

    private void applyScript() {
        if (scriptChanged && script != null) {
            engine.setScript(script);
            engine.processImage();
            scriptChanged = false;
        }
    }
}
