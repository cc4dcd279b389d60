/*
 * Opens the comment screen for the integer photoId query parameter, returning null when it is
 * absent or fails to parse.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.comment.CommentActivity;

public class PhotoCommentJumper extends BaseJumper {
    /**
     * 截取urlschema中的参数的key
     */
    private final String PARAMS_PHOTO_ID = "photoId";

    public PhotoCommentJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String photoId = mUri.getQueryParameter(PARAMS_PHOTO_ID);
        // For example, "?photoId=88" yields CommentActivity.createIntent(context, 88), while
        // "?photoId=8x" throws NumberFormatException, which is logged, and null is returned.
        if (!TextUtils.isEmpty(photoId)) {
            try {
                return CommentActivity.createIntent(context, Integer.parseInt(photoId));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
