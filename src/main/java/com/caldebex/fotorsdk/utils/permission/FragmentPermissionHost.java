/*
 * Adapts a Fragment to PermissionHost by forwarding each call to the wrapped fragment. Permission
 * requests, strings, dialogs and launched screens are therefore tied to that fragment.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentPermissionHost implements PermissionHost {

    private final Fragment fragment;

    public FragmentPermissionHost(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Uses the child fragment manager, so dialogs shown through this host live inside the
        // fragment and are removed along with it.
        return fragment.getChildFragmentManager();
    }

    @Override
    public Context getContext() {
        // Null while the fragment is not attached to a host.
        return fragment.getContext();
    }

    @Override
    public String getString(int resourceId) {
        return fragment.getString(resourceId);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        // Results come back to this fragment's own onRequestPermissionsResult.
        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }
}
