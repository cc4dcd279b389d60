/*
 * Wraps a native TensorFlow Lite GPU delegate: it creates the handle when the object is built and
 * frees it once on close.
 */
package org.tensorflow.lite.experimental;

import java.io.Closeable;

import org.tensorflow.lite.Delegate;

public class GpuDelegate implements Delegate, Closeable {
    /**
     * Runs on construction; the static block has already loaded the JNI library by then.
     */
    private long delegateHandle = createDelegate();

    static {
        System.loadLibrary("tensorflowlite_gpu_jni");
    }

    @Override
    public long getNativeHandle() {
        return delegateHandle;
    }

    @Override
    public void close() {
        // Zero marks the handle as freed, so a second close does nothing and getNativeHandle then
        // returns 0.
        if (delegateHandle != 0) {
            deleteDelegate(delegateHandle);
            delegateHandle = 0;
        }
    }

    private static native long createDelegate();
    private static native void deleteDelegate(long delegateHandle);
}
