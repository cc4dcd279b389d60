package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

/**
 * The code holds no wallpaper screen and nothing else opens one, so this type opens nothing, as
 * AIToolsJumper does. SplashActivity still treats a wallpaper link as a returning user's.
 */
public class WallpaperToolJumper extends BaseJumper {

    public WallpaperToolJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return null;
    }
}
