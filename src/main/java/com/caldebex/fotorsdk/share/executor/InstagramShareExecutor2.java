/*
 * Instagram share option: image and video shares go to a new MoreShareExecutor flagged for
 * Instagram, and other types go through the parent's intent path with a new-task flag added.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

public class InstagramShareExecutor2 extends ActivityShareExecutor {

    public InstagramShareExecutor2(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        super.share(shareParams, position);

        // Types 2 and 4 are image and video; every other type, including text and link, falls to
        // shareWithIntent.
        if (shareParams.getType() == 2 || shareParams.getType() == 4) {
            // A new executor is created for each call with position 0, and its instagram flag is
            // set before share runs.
            MoreShareExecutor moreShareExecutor = new MoreShareExecutor(getActivity(), 0);
            moreShareExecutor.instagram = true;
            moreShareExecutor.share(shareParams, position);
        } else {
            shareWithIntent(shareParams);
        }
    }

    @Override
    public String getId() {
        return "com.instagram.android";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_platform_ins);
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.share_btn_instagram);
    }

    @Override
    public String getChannel() {
        return "instagram";
    }

    @Override
    protected void prepareIntent(Intent shareIntent) {
        // Override of the parent's hook: the intent passed in gets FLAG_ACTIVITY_NEW_TASK added.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
