/*
 * Opens the inspiration list for the integer sectionId query parameter. For example,
 * "?sectionId=4" gives genIntent(context, 4); a missing value yields null.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.inspire.InspirationActivity;

public class InspireListJumper extends BaseJumper {

    private static final String PARAMS_ID = "sectionId";

    public InspireListJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        String sectionId = mUri.getQueryParameter(PARAMS_ID);
        if (!TextUtils.isEmpty(sectionId)) {
            try {
                return InspirationActivity.genIntent(context, Integer.parseInt(sectionId));
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

}
