package com.caldebex.fotorsdk.editor;

import java.util.List;

import com.caldebex.fotorsdk.utils.permission.PermissionRequester;

/**
 * Passes the rejected request code and permission list straight to
 * FotorEditorActivity.finish.
 */
public final class PermissionResultDelegate implements PermissionRequester.RationaleCallback {

    public final FotorEditorActivity activity;

    public PermissionResultDelegate(FotorEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRejected(int requestCode, List permissions) {
        activity.finish();
    }
}
