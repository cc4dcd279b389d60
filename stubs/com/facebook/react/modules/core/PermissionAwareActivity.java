// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): an activity that can ask for permissions on a module's behalf.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
