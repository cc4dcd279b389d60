/*
 * Shares to Twitter through the intent-based route inherited from ActivityShareExecutor, adding
 * only its own icon and name resources. getType is not overridden, so the inherited type applies.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

/**
 * Runs the base share and then shareWithIntent; the id is the Twitter package name.
 */
public class TwitterShareExecutor extends ActivityShareExecutor {

    public TwitterShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String shareKey) {
        super.share(shareParams, shareKey);
        shareWithIntent(shareParams);
    }

    /**
     * No SDK client is kept here, so unlike QqShareExecutor this class overrides neither
     * onActivityResult nor release.
     */
    @Override
    public String getId() {
        return "com.twitter.android";
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_twitter);
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_twitter);
    }

}
