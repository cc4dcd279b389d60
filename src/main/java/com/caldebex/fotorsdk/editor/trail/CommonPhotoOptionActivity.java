/*
 * Picker activity that adds nothing to PhotoOptionActivity: both callbacks only hand the picked or
 * captured Uri to the parent.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.net.Uri;

/**
 * 通用的获取（拍照或从相册选图）图片Activity。
 */
public class CommonPhotoOptionActivity extends PhotoOptionActivity {

    @Override
    public void onPicked(Uri uri) {
        super.onPicked(uri);
    }

    @Override
    public void onCaptured(Uri uri) {
        super.onCaptured(uri);
    }
}
