/*
 * Builds the video remove screen's intent from the localVideoPath and from query parameters. It
 * returns null instead when the given context is null, so callers must handle a null result.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.aigc.videoremove.AiVideoRemoveActivity;

/**
 * AI Video Remove
 */
public final class AiVideoRemoveJumper extends BaseJumper {

    public AiVideoRemoveJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String localVideoPath = mUri.getQueryParameter("localVideoPath");
        String from = mUri.getQueryParameter("from");

        if(context != null) {
            return AiVideoRemoveActivity.Companion.genIntent(context, from, localVideoPath);
        }
        return null;
    }
}
