package com.caldebex.encryption;

import android.content.Context;

/**
 * Java side of the native integrity check and request signer. When the native library can't be
 * loaded, init and initAlgorithm answer false and sign gives an empty signature, so every check
 * that depends on them stays closed.
 */
public class NativeEncryption {

    private static final String LIBRARY = "encryption";

    private static volatile NativeEncryption instance;

    private final boolean loaded;

    private boolean initialized;

    private NativeEncryption() {
        boolean ok;
        try {
            System.loadLibrary(LIBRARY);
            ok = true;
        } catch (Throwable e) {
            ok = false;
        }
        loaded = ok;
    }

    public static NativeEncryption getInstance() {
        if (instance == null) {
            synchronized (NativeEncryption.class) {
                if (instance == null) {
                    instance = new NativeEncryption();
                }
            }
        }
        return instance;
    }

    /** Runs the native integrity check against the app's package; false when it fails or can't run. */
    public synchronized boolean init(Context context) {
        if (!loaded || context == null) {
            return false;
        }
        initialized = nativeInit(context.getApplicationContext());
        return initialized;
    }

    /** True only once the native check has passed and its algorithm is ready. */
    public synchronized boolean initAlgorithm() {
        if (!loaded || !initialized) {
            return false;
        }
        return nativeInitAlgorithm();
    }

    /** Signature of the given text; empty when the native signer is not available. */
    public String sign(String text) {
        if (!loaded || !initialized || text == null) {
            return "";
        }
        String signature = nativeSign(text);
        return signature == null ? "" : signature;
    }

    private native boolean nativeInit(Context context);

    private native boolean nativeInitAlgorithm();

    private native String nativeSign(String text);
}
