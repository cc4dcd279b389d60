// Stand-in for XXPermissions' callback (com.hjq.permissions, not served on Maven Central): only what this app calls.
package com.hjq.permissions;

import java.util.List;

/** Outcome of a permission request. */
public interface OnPermissionCallback {
    /** Some or all permissions were granted; allGranted tells whether every one asked was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were refused; doNotAskAgain when the system will not ask for them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
