package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.uninstall.UninstallActivity;

/**
 * fotor://uninstall (the uninstall shortcut): the screen that offers to keep the app.
 */
public class UninstallJumper extends BaseJumper {

    public UninstallJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return UninstallActivity.genIntent(context);
    }
}
