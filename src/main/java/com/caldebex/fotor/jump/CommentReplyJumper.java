/*
 * Turns a link carrying photoId and parentId query parameters into the comment reply screen's
 * Intent, or null when either is missing or not an integer.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.comment.CommentReplyActivity;

public class CommentReplyJumper extends BaseJumper {
    /**
     * 截取urlschema中的参数的key
     */
    private final String PARAMS_PHOTO_ID = "photoId";
    private final String INCOME_PARENT_ID = "parentId";

    public CommentReplyJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String photoId = mUri.getQueryParameter(PARAMS_PHOTO_ID);
        String parentId = mUri.getQueryParameter(INCOME_PARENT_ID);
        // Both values must be present. For example, "?photoId=12&parentId=7" yields
        // createIntent(context, 12, 7), while "photoId=abc" fails parsing, is logged and returns
        // null.
        if (!TextUtils.isEmpty(photoId) && !TextUtils.isEmpty(parentId)) {
            try {
                return CommentReplyActivity.createIntent(context, Integer.parseInt(photoId), Integer.parseInt(parentId));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
