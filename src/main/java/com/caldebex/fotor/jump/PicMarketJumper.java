/*
 * Ignores the link's contents and always returns PicMarketJumpActivity's default Intent, so every
 * link of this type lands on the same screen.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;

public class PicMarketJumper extends BaseJumper {
    public PicMarketJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return PicMarketJumpActivity.genIntent(context);
    }
}
