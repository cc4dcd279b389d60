package com.caldebex.fotor.faceswap;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldebex.fotor.faceswap.view.FaceSwapActivity;
import com.caldebex.fotor.jump.BaseJumper;
import com.caldebex.fotor.jump.JumpType;

/**
 * AI Face Swap: fotor://AIFaceSwap opens the face swap screen. The optional "styles" parameter
 * (style ids, comma separated) preselects templates, "gender" picks the template gender and
 * "selectCustom=true" opens on the custom templates.
 */
public class FaceSwapJumper extends BaseJumper {

    public FaceSwapJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        String styles = mUri.getQueryParameter("styles");
        String gender = mUri.getQueryParameter("gender");
        boolean selectCustom = "true".equalsIgnoreCase(mUri.getQueryParameter("selectCustom"));
        return FaceSwapActivity.Companion.createIntent(context, styles, gender, selectCustom);
    }
}
