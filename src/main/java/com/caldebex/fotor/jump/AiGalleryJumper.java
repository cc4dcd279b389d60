/*
 * Builds the AI gallery intent, copying the tab, pushType and extra_location query parameters into
 * extras.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.aigc.gallery.AiGalleryActivity;

import kotlin.text.StringsKt;

/**
 * AI Studio
 */
public final class AiGalleryJumper extends BaseJumper {

    public AiGalleryJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String tabIndex = mUri.getQueryParameter("tab");
        String strExtraLocation = mUri.getQueryParameter("extra_location");
        String strPushType = mUri.getQueryParameter("pushType");

        if (tabIndex != null) {
            StringsKt.toIntOrNull(tabIndex);
        }

        Intent intent = new Intent(context, AiGalleryActivity.class);
        // The tab value goes in as the raw string, so the receiver gets a String extra, not an
        // int. A missing tab gives a null extra.
        intent.putExtra("extra_tab_index", tabIndex);
        intent.putExtra("pushType", strPushType);
        intent.putExtra("extra_location", strExtraLocation);

        return intent;
    }
}
