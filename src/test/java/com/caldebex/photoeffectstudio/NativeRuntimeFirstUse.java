package com.caldebex.photoeffectstudio;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.util.inject.Supersedes;

/**
 * Robolectric's native graphics, with their first use made on the test's thread as the runtime loads.
 * The runtime's JNI helper (libnativehelper's JniConstants) looks up its NIO classes once, on first
 * use, through a JNIEnv it keeps in one global before pthread_once: when two of the app's threads
 * (Glide's decodes, a batch's parallel encodes) come first at the same time, the lookup runs with the
 * other thread's JNIEnv and aborts the JVM ("Class not found: java/nio/FloatBuffer") or hangs in
 * pthread_once. Taken here, before the app starts any thread, the lookup is done once and for all.
 * As a Robolectric plugin (META-INF/services) it stands in for the default loader.
 */
@Supersedes(DefaultNativeRuntimeLoader.class)
public class NativeRuntimeFirstUse extends DefaultNativeRuntimeLoader {
    @Override
    public synchronized void ensureLoaded() {
        super.ensureLoaded();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
