/*
 * Builds the face dance intent from the scheme's id, remix and custom template query parameters,
 * plus a challenge id.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.caldebex.fotor.facedance.AiFaceDanceActivity;

/**
 * AI Face Dance
 */
public class AiFaceDanceJumper extends BaseJumper {

    public AiFaceDanceJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String content = mUri.getQueryParameter("id");
        String remixSourceId = mUri.getQueryParameter("remixSourceId");
        String custom_template_name = mUri.getQueryParameter("custom_template_name");
        String remix_source_video = mUri.getQueryParameter("remix_source_video");

        //挑战
        String challengeId = Uri.parse(action).getQueryParameter("challengeId");

        // The second argument is always an empty string. Any missing query parameter is passed as
        // null, and the challenge id is read from the action string rather than from mUri.
        return AiFaceDanceActivity.Companion.createIntent(context, content, "", challengeId, remixSourceId, custom_template_name, remix_source_video);
    }


}
