/*
 * Opens the contest photo detail for the raw "ids" query string, with "selectedid" parsed as the
 * chosen id.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;

public class PhotoDetailJumper extends BaseJumper {
    static final String PARAM_IDS = "ids";
    static final String PARAM_SELECTED_ID = "selectedid";

    public PhotoDetailJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String ids = mUri.getQueryParameter(PARAM_IDS);
        // Only links without a path are accepted: any path segment, or a missing or empty ids
        // value, returns null.
        if (mUri.getPathSegments().size() != 0 || TextUtils.isEmpty(ids)) {
            return null;
        }
        String selectedIdStr = mUri.getQueryParameter(PARAM_SELECTED_ID);
        // Stays -1 when selectedid is absent or non-numeric, so the jump still proceeds. For
        // example, "?ids=5&selectedid=x" passes selectedId -1.
        int selectedId = -1;
        try {
            selectedId = Integer.parseInt(selectedIdStr);
        } catch (Exception e) {
        }
        return ConPhotoDetailActivity.createNoCacheIntent(context, ids, selectedId);
    }
}
