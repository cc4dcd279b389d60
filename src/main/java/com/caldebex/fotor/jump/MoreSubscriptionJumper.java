/*
 * Opens OriginalProSubscribeActivity and passes two boolean query flags through as extras.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.subscribe.OriginalProSubscribeActivity;

/**
 * fotor://moreSubscriptionLocal?extra_type_aigc=...&sendShowEvent=..., the subscribe pages' "More
 * subscriptions" and FOSubscribeHelper.goOriginalPro: the original-price Pro and Pro+ page.
 */
public class MoreSubscriptionJumper extends BaseJumper {

    public MoreSubscriptionJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, OriginalProSubscribeActivity.class);
        // An absent parameter takes the given default: false for aigc and true for sendShowEvent,
        // so a bare link still sends the show event. A present value reads as false only when it
        // is "false" or "0", and anything else reads as true.
        intent.putExtra(OriginalProSubscribeActivity.EXTRA_TYPE_AIGC, mUri.getBooleanQueryParameter("extra_type_aigc", false));
        intent.putExtra(OriginalProSubscribeActivity.EXTRA_SEND_SHOW_EVENT, mUri.getBooleanQueryParameter("sendShowEvent", true));
        return intent;
    }
}
