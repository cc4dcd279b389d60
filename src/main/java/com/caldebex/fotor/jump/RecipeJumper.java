/*
 * Hands recipe deep links to RecipeJumpUtils and always returns null, so the jump happens as a
 * side effect rather than through a returned intent.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldebex.fotor.utils.RecipeJumpUtils;

public class RecipeJumper extends BaseJumper {
    private static final String TAG = "RecipeJumper";

    public RecipeJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Log.d(TAG, "generateIntent() called with: context = [" + context + "]");
        String uriString = mUri.toString();
        String itemCode = "";
        String startCode = "fotor://";
        String addressPrefix = startCode + "recipe";
        if (uriString != null) {
            if (uriString.startsWith(addressPrefix)) {
                itemCode = mUri.getLastPathSegment();
            }
        }
        RecipeJumpUtils.handleRecipeJump(context, itemCode);
        return null;
    }
}
