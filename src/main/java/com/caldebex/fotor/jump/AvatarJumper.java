/*
 * Every call builds the same plain intent for MainAllAvatarActivity. Nothing in the link's URI is
 * read, so every avatar link opens the same grid.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.avatar.MainAllAvatarActivity;

/**
 * Opens the avatar category grid.
 */
public class AvatarJumper extends BaseJumper {

    public AvatarJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, MainAllAvatarActivity.class);
    }
}
