/*
 * Common base for share targets. execute runs the subclass's executeInternal only while the target
 * is enabled and still holds its activity. release drops the activity, after which execute does
 * nothing. By default the disabled and new icons reuse getIcon, the type is 0, and
 * onActivityResult ignores results.
 */
package com.caldebex.fotor.aigc.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.share.executor.ShareParams;

/**
 * Base of the share targets: holds the activity that shares, the enabled state and the analytics
 * name; a disabled target ignores execute.
 */
public abstract class BaseExecutor implements IShareExecutor {

    private Activity activity;
    private boolean enable = true;

    public BaseExecutor(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    protected Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }

    protected String getString(int resId) {
        return activity.getString(resId);
    }

    @Override
    public void execute(ShareParams params) {
        // Both checks are needed: setEnable(false) turns the target off, and release sets the
        // activity to null.
        if (enable && activity != null) {
            executeInternal(params);
        }
    }

    public abstract void executeInternal(ShareParams params);

    /** The name the share events report. */
    public abstract String getAnalyticsName();

    @Override
    public Drawable getDisableIcon() {
        return getIcon();
    }

    @Override
    public Drawable getNewIcon() {
        return getIcon();
    }

    /**
     * 0 marks a target that is not another app; ThirdPartyExecutor overrides it with 1.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void release() {
        activity = null;
    }
}
