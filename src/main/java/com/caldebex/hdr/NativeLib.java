/*
 * Loads the same hdr library and declares one native method returning a string.
 */
package com.caldebex.hdr;

public class NativeLib {

    static {
        System.loadLibrary("hdr");
    }

    public native String stringFromJNI();
}
