/*
 * Inert share target of type 3: it has no id, name or icon, and its share, release and result
 * methods do nothing, so it is a list entry that takes no action when chosen.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class PlaceholderShareExecutor implements ShareTarget {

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
        return 3;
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
