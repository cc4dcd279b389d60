/*
 * Maps the "status" query parameter to PicMarketJumpActivity's mode: a missing or empty value
 * yields null, "0" yields 1, and any other value yields 2. For example, "?status=3" gives
 * genIntent(context, 2).
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;

public class PicMarketStatusJumper extends BaseJumper {

    private static final String KEY_PICTURE_STATUS = "status";

    public PicMarketStatusJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String status = mUri.getQueryParameter(KEY_PICTURE_STATUS);
        return TextUtils.isEmpty(status)
                ? null
                : PicMarketJumpActivity.genIntent(context,
                        "0".equals(status) ? 1 : 2);
    }
}
