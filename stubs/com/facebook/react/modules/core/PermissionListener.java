// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): receives a permission result; true when it is done listening.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
