/*
 * Returns the native version code; calling it loads CGEEngine's libraries first.
 */
package com.caldebex.libcge;

public class CGEVersion {
    public static int getVersionCode(){
        return CGEEngine.nativeGetVersionCode();
    }
}
