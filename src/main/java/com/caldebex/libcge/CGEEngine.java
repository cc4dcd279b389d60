/*
 * Java wrapper around a native image-filter engine reached through JNI. An engine is built by
 * createEngine, which first makes a CGEContext from a texture loader and passes the context's
 * native handle to nativeCreate. The context stays attached so the loader can be swapped later.
 * Calls that reach the native engine check the handle first, so after destroy() they do nothing
 * and return -1 or false.
 */
package com.caldebex.libcge;

import android.graphics.Bitmap;
import android.util.Log;

public class CGEEngine {
    static {
        // Both native libraries must be loaded before any native method below runs; cge_filters is
        // loaded before cge_jni.
        try {
            System.loadLibrary("cge_filters");
            System.loadLibrary("cge_jni");

        } catch (Exception e) {
            System.loadLibrary("cge_filters");
            System.loadLibrary("cge_jni");

            e.printStackTrace();
        }
    }

    private static final String TAG = CGEEngine.class.getSimpleName();

    public static final int RUN_MODE_CPU = 0;
    public static final int RUN_MODE_GPU = 1;

    private CGEContext mCGEContext;
    /**
     * Address of the native engine; 0 means none exists, either never created or already
     * destroyed.
     */
    private long mNativeHandle;

    public CGEEngine(long handle) {
        mNativeHandle = handle;
    }

    private boolean checkEnv() {
        if (mNativeHandle != 0) {
            return true;
        }
        return false;
    }

    /**
     * The context is created before the engine because nativeCreate needs its handle; it is then
     * stored on the returned engine so setTextureLoader can reach it.
     */
    public static CGEEngine createEngine(int run_mode, boolean hqMode, ICGETextureLoader loader) {
        CGEEngine engine = null;
        CGEContext context = CGEContext.createContext(loader);
        engine = nativeCreate(run_mode, hqMode, context.getNativeHandle());
        engine.mCGEContext = context;
        return engine;
    }

    public static CGEEngine createEngine(ICGETextureLoader loader) {
        // Defaults to CPU mode with hqMode on.
        return createEngine(RUN_MODE_CPU, true, loader);
    }

    private static native CGEEngine nativeCreate(int mode, boolean size, long cgeContext);

    private static native void nativeDestructor(long handle);

    private static native int nativeCreateView(long handle, String vertexShader);

    private static native void nativeDestroyView(long handle, int filterId);

    private static native void nativeSetScript(long handle, String script);

    private static native void nativeSetSourceBitmap(long handle, Bitmap bitmap, boolean autoFlip, boolean recycle);

    private static native void nativeSetTextures(long handle, int unit, int texture, int width, int height);

    private static native void nativeSetConfig(long handle, int config, boolean enable);

    private static native int nativeProcessImage(long handle);

    private static native int nativeProcessView(long handle, int viewId);


    private static native boolean nativeRenderResult(long handle, int filterId);

    private static native int nativeRenderResult(long handle);

    private static native int nativeGetViewTexture(long handle, int viewId);

    private static native void nativeObtainResult(long handle, Bitmap bitmap);

    private static native void nativeObtainViewResult(long handle, int viewId, Bitmap bitmap);

    static native int nativeGetVersionCode();

    private void releaseNative() {
        if (checkEnv()) {
            nativeDestructor(mNativeHandle);
        }
        // Zeroing the handle turns later calls into no-ops, so calling destroy twice runs the
        // destructor only once.
        mNativeHandle = 0;
    }

    public int createView(String vertexShader) {
        if (checkEnv()) {
            return nativeCreateView(mNativeHandle, vertexShader);
        }
        return -1;
    }

    public void destroy() {
        releaseNative();
    }

    public void destroyView(int filterId) {
        if (checkEnv()) {
            nativeDestroyView(mNativeHandle, filterId);
        }
    }

    /**
     * Finalization does not free the native engine; only destroy() releases it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    public void obtainResult(Bitmap bmp) {
        if (checkEnv()) {
            nativeObtainResult(mNativeHandle, bmp);
        }
    }

    public void obtainResultByView(Bitmap bmp, int viewId) {
        if (checkEnv()) {
            nativeObtainViewResult(mNativeHandle, viewId, bmp);
        }
    }

    public int processImage() {
        if (checkEnv()) {
            return nativeProcessImage(mNativeHandle);
        }
        return -1;
    }

    public int processView(int filterId) {
        if (checkEnv()) {
            // Unlike the other calls, an exception from the native view pass is caught, printed
            // and reported as -1.
            try {
                return nativeProcessView(mNativeHandle, filterId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }


    public int renderResult() {
        if (checkEnv()) {
            return nativeRenderResult(mNativeHandle);
        }
        return -1;
    }

    public boolean renderResult(int viewId) {
        if (checkEnv()) {
            return nativeRenderResult(mNativeHandle, viewId);
        }
        return false;
    }


    /**
     * Returns the texture id that nativeGetViewTexture gives for the view, or -1 without a native
     * engine.
     */
    public int renderViewResult(int viewId){
        if(checkEnv()){
            return nativeGetViewTexture(mNativeHandle,viewId);
        }
        return -1;
    }

    public void setConfig(int config, boolean enable) {
        if (checkEnv()) {
            nativeSetConfig(mNativeHandle, config, enable);
        }
    }

    public void setScript(String script) {
        // Logs the full script at debug level, even when no native engine exists.
        Log.d(TAG, "setScript() called with: script = [" + script + "]");
        if (checkEnv()) {
            nativeSetScript(mNativeHandle, script);
        }
    }

    public void setSourceData(Bitmap bmp, boolean autoFlip, boolean recycle) {
        if (checkEnv()) {
            nativeSetSourceBitmap(mNativeHandle, bmp, autoFlip, recycle);
        }
    }

    public void setSourceTexture(int texId, int width, int height) {
        if (checkEnv()) {
            // Same as setTextures with unit 0.
            nativeSetTextures(mNativeHandle, 0, texId, width, height);
        }
    }

    /**
     * Does not check the handle; mCGEContext is set only by createEngine, so this needs an engine
     * made there.
     */
    public void setTextureLoader(ICGETextureLoader textureLoader) {
        mCGEContext.setTextureLoader(textureLoader);
    }

    public void setTextures(int unit, int texId, int width, int height) {
        if (checkEnv()) {
            nativeSetTextures(mNativeHandle, unit, texId, width, height);
        }
    }
}
