/*
 * Holds one engine built from a run mode, a context choice and a texture loader, and forwards
 * image calls to it while enabled is set; release destroys the engine and clears both the flag and
 * the reference.
 */
package com.caldebex.libcge;

import android.graphics.Bitmap;

public class CGEEngineWrapper {
    protected CGEEngine engine;
    protected boolean enabled = true;
    public CGEEngineWrapper(int runMode, boolean useGlobalContext, ICGETextureLoader textureLoader){
        engine = CGEEngine.createEngine(runMode, useGlobalContext, textureLoader);
    }

    /**
     * 释放引擎的本地环境
     * */
    public void release(){
        engine.destroy();
        enabled = false;
        engine = null;
    }

    public void fetchResult(Bitmap outBmp){
        if (enabled) {
            engine.obtainResult(outBmp);
        }
    }

    /**
     * Unlike the other forwarders this one is not gated by enabled, so it must not be called after
     * release, when engine is null.
     */
    public void setSourceData(Bitmap bmp, boolean updateTexture, boolean needMakeupMask){
        engine.setSourceData(bmp, updateTexture, needMakeupMask);
    }

    public void setTextureLoader(ICGETextureLoader textureLoader){
        if (enabled) {
            engine.setTextureLoader(textureLoader);
        }
    }

    public void setScript(String script){
        if (enabled) {
            engine.setScript(script);
        }
    }

    /**
     * After release, returns -1 without touching the engine.
     */
    public int processImage(){
        if (enabled) {
            return engine.processImage();
        }
        return -1;
    }
}
