/*
 * Finishes the given SplashActivity when the jump helper reports a jump, so the splash screen
 * closes once the target opens.
 */
package com.caldebex.fotor;

import android.content.Intent;

import com.caldebex.fotorsdk.jump.JumpListener;

class FinishCallback implements JumpListener
{
    final SplashActivity activity;

    FinishCallback(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onJump(Intent intent)
    {
        activity.finish();
    }
}
