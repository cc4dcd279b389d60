package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

/**
 * instagram:// links are handed to the app that handles them.
 */
public class InstagarmJumper extends BaseJumper {

    public InstagarmJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mUri);
        return intent;
    }
}
