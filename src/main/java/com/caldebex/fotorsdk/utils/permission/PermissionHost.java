/*
 * Abstracts the activity or fragment that drives a permission request, so one flow can show
 * dialogs, load strings, request permissions and start screens from either.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public interface PermissionHost {

    FragmentManager getFragmentManager();

    Context getContext();

    String getString(int resourceId);

    void requestPermissions(String[] permissions, int requestCode);

    boolean shouldShowRequestPermissionRationale(String permission);

    void startActivity(Intent intent);
}
