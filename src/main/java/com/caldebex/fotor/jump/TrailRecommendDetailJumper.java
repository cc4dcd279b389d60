/*
 * Opens the trial recommendation detail page, forwarding the link's type query parameter as the
 * type extra, or null when the link has none.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.trail.TrialRecommendDetailActivity;

public class TrailRecommendDetailJumper extends BaseJumper {


    public TrailRecommendDetailJumper(String action, JumpType jumpType) {
        super(action, jumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String type = mUri.getQueryParameter("type");
        Intent intent = new Intent(context, TrialRecommendDetailActivity.class);
        intent.putExtra("type",type);
        return intent;
    }
}
