/*
 * A TikTok share target. execute shares the params through ThirdPartyExecutor's intent, restricted
 * to the package that getId returns, and shareVideoTikTok sends a single video uri the same way.
 */
package com.caldebex.fotor.aigc.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.photoeffectstudio.R;

/** Shares to TikTok through the base class intent path. */
public class TiktokShareExecutor extends ThirdPartyExecutor {

    public TiktokShareExecutor(Activity activity) {
        super(activity);
    }

    @Override
    public void executeInternal(ShareParams params) {
        intentShareImpl(params);
    }

    /** Sends the video at the given uri to TikTok. */
    public void shareVideoTikTok(String videoUri) {
        ShareParams params = new ShareParams(4);
        params.setContentUri(Uri.parse(videoUri));
        // Calls intentShareImpl directly rather than execute, so the enabled flag set through
        // setEnable is not consulted here.
        intentShareImpl(params);
    }

    @Override
    public String getAnalyticsName() {
        return "tiktok";
    }

    @Override
    public Drawable getIcon() {
        return getDrawable(R.drawable.share_btn_tiktok);
    }

    @Override
    public String getId() {
        // Passed to setPackage, so the intent reaches only that app.
        return "com.ss.android.ugc.trill";
    }

    @Override
    public CharSequence getName() {
        return getString(R.string.share_item_name_tiktok);
    }
}
