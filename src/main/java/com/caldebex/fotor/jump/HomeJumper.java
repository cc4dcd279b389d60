/*
 * Always returns an Intent to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so when MainActivity is
 * already in the task, the activities above it are closed instead of a second copy being stacked.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.MainActivity;

public class HomeJumper extends BaseJumper {

    public HomeJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
