/*
 * Opens FeedBackActivity and copies the link's extra_position query value through unchanged. The
 * value is null when the link has none.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.main.FeedBackActivity;

/**
 * fotor://localFeedBack?extra_position=..., built by JumpHelper.openLocalFeedBack.
 */
public class FeedbackJumper extends BaseJumper {

    public FeedbackJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        // This is put as a String extra, so it must be read back as a string.
        intent.putExtra("extra_position", mUri.getQueryParameter("extra_position"));
        return intent;
    }
}
