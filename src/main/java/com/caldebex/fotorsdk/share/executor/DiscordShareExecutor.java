/*
 * Discord share option: params whose from value is 2 open a fixed invite page through JumpHelper,
 * and any other origin goes through the parent's share flow.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.jump.JumpHelper;

public class DiscordShareExecutor extends MoreShareExecutor {

    public DiscordShareExecutor(Activity activity, int position) {
        super(activity, position);
    }

    @Override
    public void share(ShareParams shareParams, String position) {
        if (shareParams.getFrom() == 2) {
            // The cast means this path needs an executor built with a FragmentActivity, or it
            // throws ClassCastException.
            JumpHelper.jump((FragmentActivity) getActivity(), "https://discord.com/invite/example");
        } else {
            super.share(shareParams, position);
        }
    }

    @Override
    public String getId() {
        return "com.discord";
    }

    @Override
    public CharSequence getName() {
        return "Discord";
    }

    @Override
    public Drawable getIcon() {
        return getDrawableById(R.drawable.icons_socialplatform_discord);
    }

    @Override
    public String getChannel() {
        return "discord";
    }
}
