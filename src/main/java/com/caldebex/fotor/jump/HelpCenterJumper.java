/*
 * Opens HelpActivity with a localized title and a bundled help page.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.settings.HelpActivity;
import com.caldebex.photoeffectstudio.R;

/**
 * Opens the help page that the settings screen opens.
 */
public class HelpCenterJumper extends BaseJumper {

    public HelpCenterJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("extra_title", context.getString(R.string.help_center_title));
        intent.putExtra("extra_web_url",
                "file:///android_asset/help/ios_fotor_tips_" + context.getString(R.string.language_code) + ".html");
        return intent;
    }
}
