/*
 * Hands the link's own URI to whatever app can view it, through an implicit ACTION_VIEW intent
 * with no target class.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

public class BrowserJumper extends BaseJumper {

    public BrowserJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mUri);
        return intent;
    }
}
