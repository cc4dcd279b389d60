/*
 * Always opens the design-pro store with extra_done_close set to true, ignoring any parameters in
 * the link.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotorsdk.store.v2.StoreDesignProActivity;

public class StoreSubscribeJumper extends BaseJumper {

    public StoreSubscribeJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, StoreDesignProActivity.class).putExtra("extra_done_close", true);
    }
}
