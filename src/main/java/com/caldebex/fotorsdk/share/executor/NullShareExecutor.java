/*
 * A do-nothing ShareExecutor: share, onActivityResult and release have empty bodies, getId,
 * getIcon and getName return null, and getType reports 4.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class NullShareExecutor implements ShareExecutor {
    @Override
    public void share(final ShareParams shareParams, final String shareKey) {

    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getId() {
        // Id, icon and name are all null here, so any caller that shows or matches them must
        // handle null.
        return null;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public CharSequence getName() {
        return null;
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {

    }

    @Override
    public void release() {

    }
}
