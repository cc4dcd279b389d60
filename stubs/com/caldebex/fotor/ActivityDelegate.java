// Stand-in for React Native's activity delegate (ReactActivityDelegate, under the name RnActivity uses for a host that is no ReactActivity): no JS engine runs, so it only routes permission requests to React's listener.
package com.caldebex.fotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.PermissionListener;

public class ActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private PermissionListener permissionListener;

    public ActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    /** No JS app to load. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** No JS host to resume. */
    public void onResume() {
    }

    /** No JS module waits for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
