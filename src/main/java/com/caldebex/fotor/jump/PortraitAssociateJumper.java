/*
 * Builds the intent for the portrait-right association page from a deep link whose photoId query
 * parameter holds an integer id; a missing, empty or non-integer value yields null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightWebActivity;

public class PortraitAssociateJumper extends BaseJumper {
    private static final String KEY_PHOTOID = "photoId";

    public PortraitAssociateJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String photoId = mUri.getQueryParameter(KEY_PHOTOID);
        if(!TextUtils.isEmpty(photoId)) {
            try {
                // A value such as 12a, or one beyond int range, throws NumberFormatException,
                // which is caught below.
                int fId = Integer.parseInt(photoId);
                return AssociatePortraitRightWebActivity.createIntent(context, fId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
