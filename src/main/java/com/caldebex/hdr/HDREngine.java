/*
 * Java front for a native HDR library. A static native factory builds an engine from a list of
 * bitmaps, and each instance holds the two native handles and the count it was constructed with.
 * Callers pass those handles back into the result-size, tonemapping and cleanEngine methods,
 * because those methods take the handles as explicit arguments instead of reading the fields.
 */
package com.caldebex.hdr;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class HDREngine {
    private long mNativeHandle;
    private long mIplHandle; 
    private int mNum; 

    static {
        // Runs on class initialisation, so the library is loaded before any native method here can
        // be called.
        System.loadLibrary("hdr");
    }

    public HDREngine(long nativeHandle, long iplHandle, int num) {
        mNativeHandle = nativeHandle;
        mIplHandle = iplHandle;
        mNum = num;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public long getNativeIplHandle() {
        return mIplHandle;
    }

    public int getNativeNum() {
        return mNum;
    }

    public static native HDREngine engineWithBitmaps(ArrayList<Bitmap> bitmaps,
                                                     int  originalImageIndex,
                                                     Boolean useNoise,
                                                     Boolean usePiecewiseWarping);

    public native void cleanEngine(long handle, long iplhandle, int num);

    public native int getResultWidth(long handle);

    public native int getResultHeight(long handle);

    public native int tonemap_classic(long handle, float gamma, float intensity, float light_adapt, float color_adapt, Bitmap bitmap);

    public native int tonemap_global(long handle, float gamma, float light_adapt, float color_adapt, Bitmap bitmap);

    public native int tonemap_tmo3(long handle, float intensity, float chroma, float light, Bitmap bitmap);

}
