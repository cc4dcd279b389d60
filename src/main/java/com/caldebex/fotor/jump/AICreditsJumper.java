/*
 * Turns a scheme into an intent for the credits screen, passing the extra_location query parameter
 * on as an extra of the same name; a missing parameter goes through as null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.aigc.view.CreditsActivity;

/**
 * AI Credits
 */
public final class AICreditsJumper extends BaseJumper {

    public AICreditsJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String strExtraLocation = mUri.getQueryParameter("extra_location");
        Intent intent = new Intent(context, CreditsActivity.class);
        intent.putExtra("extra_location", strExtraLocation);
        return intent;
    }
}
