/*
 * Instagram share target on ActivityShareExecutor: it supplies Instagram's icon, name and package
 * id and sends shares through the base class's intent path, changing only the intent's flags.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

public class InstagramShareExecutor extends ActivityShareExecutor {
    public InstagramShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    protected void prepareIntent(Intent intent) {
        // addFlags ORs the flag into the current set, so flags from the base preparation are kept.
        super.prepareIntent(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Sends the standard send intent to the package named by getId, after prepareIntent adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void share(ShareParams shareParams, String text) {
        super.share(shareParams, text);
        shareWithIntent(shareParams);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_instagram);
    }

    @Override
    public String getId() {
        return "com.instagram.android";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_ins);
    }
}
