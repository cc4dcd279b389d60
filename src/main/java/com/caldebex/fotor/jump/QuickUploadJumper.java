/*
 * Opens QuickUploadActivity with a plain intent. No parameter of the link's URI is read.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.contest.quickupload.QuickUploadActivity;

public class QuickUploadJumper extends BaseJumper {

    public QuickUploadJumper(String action, JumpType type) {
        super(action, type);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, QuickUploadActivity.class);
    }
}
