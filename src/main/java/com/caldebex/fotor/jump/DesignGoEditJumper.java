/*
 * Reads a design link's filePath and projectId query parameters and opens FotorEditorActivity in
 * design-project mode on that file.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.FotorEditorActivity;

/**
 * Opens a design's image in the editor, with the extras FotorEditorActivity.launchDesignProject
 * puts. A link without filePath opens nothing.
 */
public class DesignGoEditJumper extends BaseJumper {

    public DesignGoEditJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String filePath = mUri.getQueryParameter("filePath");
        // A null return opens no screen. projectId is optional and goes in as null when the link
        // lacks it.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Intent intent = new Intent(context, FotorEditorActivity.class);
        intent.putExtra("is_design_prject", true);
        intent.putExtra("design_project_id", mUri.getQueryParameter("projectId"));
        // The file path becomes the intent's data URI instead of an extra.
        intent.setData(Uri.parse(filePath));
        return intent;
    }
}
