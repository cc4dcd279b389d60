/*
 * Adapts a FragmentActivity to PermissionHost, so permission code can do its work through one type
 * whether it runs from an activity or a fragment. That work is requesting permissions, reading
 * strings, showing dialogs and opening screens. Each method forwards straight to the wrapped
 * activity, and the class keeps no state beyond that reference.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityPermissionHost implements PermissionHost {

    private final FragmentActivity activity;

    public ActivityPermissionHost(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        // Returns the activity's base context rather than the activity itself.
        return activity.getBaseContext();
    }

    @Override
    public String getString(int resourceId) {
        return activity.getString(resourceId);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        // Goes through ActivityCompat, so results arrive in the activity's
        // onRequestPermissionsResult, not in a fragment's.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }
}
