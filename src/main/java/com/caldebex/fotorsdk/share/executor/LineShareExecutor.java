/*
 * LINE share option using the parent's intent path; it keeps the latest params so the intent hook
 * can swap the stream URI.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldebex.fotorsdk.R;

public class LineShareExecutor extends ActivityShareExecutor {
    /**
     * Set in share() before shareWithIntent runs, so prepareIntent reads the params of the current
     * share.
     */
    private ShareParams shareParams;

    public LineShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);
        this.shareParams = shareParams;
        shareWithIntent(shareParams);
    }

    @Override
    protected void prepareIntent(Intent shareIntent) {
        // Only an intent that already carries a stream gets it replaced with imageUri; intents
        // without a stream are left as they are.
        if (shareIntent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            Uri uri = shareParams.getImageUri();
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
    }

    @Override
    public String getId() {
        return "jp.naver.line.android";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_line);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_line);
    }

    @Override
    public String getChannel() {
        return "line";
    }

}
