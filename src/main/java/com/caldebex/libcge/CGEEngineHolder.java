/*
 * Owns one CGEEngine created at construction and forwards calls to it. release destroys the engine
 * and clears the reference. Afterwards the methods guarded by enabled return quietly, with
 * processImage giving -1. createView, destroyView, processView and setSourceData still dereference
 * engine, so they must run before release.
 */
package com.caldebex.libcge;

import android.graphics.Bitmap;

public class CGEEngineHolder {
    protected boolean enabled = true;
    protected CGEEngine engine;
    protected ICGETextureLoader textureLoader;

    public CGEEngineHolder(int mode, boolean hqMode, ICGETextureLoader loader) {
        textureLoader = loader;
        // The loader is both stored here and passed on to the engine's context.
        engine = CGEEngine.createEngine(mode, hqMode, loader);
    }

    public int createView(String script) {
        return engine.createView(script);
    }

    /**
     * Must be called only once, because a second call dereferences the engine reference that is
     * cleared here.
     */
    public void release() {
        engine.destroy();
        enabled = false;
        engine = null;
    }

    public void destroyView(int filterId) {
        engine.destroyView(filterId);
    }

    public void obtainResult(Bitmap bmp) {
        if (enabled) {
            engine.obtainResult(bmp);
        }
    }

    public void obtainResultByView(Bitmap bmp, int viewId) {
        if (enabled) {
            engine.obtainResultByView(bmp, viewId);
        }
    }

    public int processImage() {
        if (enabled) {
            return engine.processImage();
        }
        return -1;
    }

    public int processView(int filterId) {
        return engine.processView(filterId);
    }

    public void setScript(String script) {
        if (enabled) {
            engine.setScript(script);
        }
    }

    public void setSourceData(Bitmap bmp, boolean autoFlip, boolean recycle) {
        engine.setSourceData(bmp, autoFlip, recycle);
    }

    public void setTextureLoader(ICGETextureLoader textureLoader) {
        if (enabled) {
            engine.setTextureLoader(textureLoader);
        }
    }
}
