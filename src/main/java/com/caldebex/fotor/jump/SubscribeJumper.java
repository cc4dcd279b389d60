/*
 * Picks a subscription screen from the type query parameter: exactly 1 opens the promotional offer
 * screen, and anything else, including a missing value, opens the design-pro store.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotorsdk.store.v2.PreferentialSubscribeAct;
import com.caldebex.fotorsdk.store.v2.StoreDesignProActivity;
import com.caldebex.base.fomediation.utils.INonProguard;

public class SubscribeJumper extends BaseJumper implements INonProguard {

    public SubscribeJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String pageType = mUri.getQueryParameter("type");
        if (TextUtils.equals("1", pageType)) {
            // promotionsId is passed through unchecked and may be null when the link omits it.
            String promotionsId = mUri.getQueryParameter("promotionsId");
            Intent intent = new Intent(context, PreferentialSubscribeAct.class);
            intent.putExtra("_promotionsId", promotionsId);
            return intent;
        }
        return new Intent(context, StoreDesignProActivity.class);
    }
}
