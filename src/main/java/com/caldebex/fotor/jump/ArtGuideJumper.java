/*
 * Turns the stored deep-link URI's "type" and "theme" query parameters into an ArtGuideActivity
 * intent.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotorsdk.editor.art.ArtGuideActivity;

public class ArtGuideJumper extends BaseJumper {

    public ArtGuideJumper(String urlString, JumpType type) {
        super(urlString, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        return ArtGuideActivity.createIntent(context, mUri.getQueryParameter("type"),
                mUri.getQueryParameter("theme"));
    }
}
