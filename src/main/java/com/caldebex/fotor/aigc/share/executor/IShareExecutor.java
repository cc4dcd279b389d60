package com.caldebex.fotor.aigc.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.share.executor.ShareParams;

/**
 * One share target of the AI tools' share sheets. getId is the target app's package name for
 * third-party targets.
 */
public interface IShareExecutor {

    void execute(ShareParams params);

    Drawable getIcon();

    Drawable getDisableIcon();

    Drawable getNewIcon();

    String getId();

    CharSequence getName();

    /** 1 for a target that is another installed app. */
    int getType();

    boolean isEnable();

    void setEnable(boolean enable);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void release();
}
