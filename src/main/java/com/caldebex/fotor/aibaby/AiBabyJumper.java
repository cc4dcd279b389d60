package com.caldebex.fotor.aibaby;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.aibaby.view.AiBabyActivity;
import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;

/**
 * AI Baby: fotor://AIBaby opens the baby generator. The optional "gender" parameter ("male",
 * "female" or "all") preselects the baby's gender.
 */
public class AiBabyJumper extends BaseJumper {

    public AiBabyJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        return AiBabyActivity.FACTORY.createIntent(context, null, mUri.getQueryParameter("gender"));
    }
}
