/*
 * Contract that every share option implements: identity and display data, the share action,
 * cleanup, and passing on activity results.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public interface ShareTarget {

    void share(ShareParams shareParams, String position);

    CharSequence getName();

    String getId();

    Drawable getIcon();

    void release();

    int getType();

    /**
     * Targets that don't override this report an empty channel.
     */
    default String getChannel() {
        return "";
    }

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
