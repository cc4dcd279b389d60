/*
 * Contract for one share target: share sends the given ShareParams and text, getIcon, getName and
 * getId describe the target, and onActivityResult receives results the host activity forwards.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public interface ShareExecutor {

    public void release();

    public void share(ShareParams shareParams, String text);

    public int getType();

    /**
     * 默认图标
     */
    public Drawable getIcon();

    /**
     * 唯一标识符
     */
    public String getId();

    /**
     * 默认名称
     */
    public CharSequence getName();

    /**
     * 处理分享回调
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
