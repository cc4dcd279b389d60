package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Inert list entry of type 4. Its id, name and icon are all null, and its actions do nothing.
 */
public class SpacerShareExecutor implements ShareTarget {

    private boolean enabled = true;

    @Override
    public String getId() {
        return null;
    }

    @Override
    public CharSequence getName() {
        return null;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void share(ShareParams content, String channel) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
