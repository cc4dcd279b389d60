package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import com.caldebex.goart.GoArtFxPickerAct;

/**
 * Opens the art effects picker. effectId and type, when both are numbers, are handed on as the
 * picker's extras, which start that effect's download.
 */
public class GoArtFxJumper extends BaseJumper {

    public GoArtFxJumper(String action, JumpType mJumpType) {
        super(action, mJumpType);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, GoArtFxPickerAct.class);
        try {
            int effectId = Integer.parseInt(mUri.getQueryParameter("effectId"));
            int type = Integer.parseInt(mUri.getQueryParameter("type"));
            intent.putExtra("effectId", effectId);
            intent.putExtra("type", type);
        } catch (Exception e) {
            // a link without them opens the plain picker
        }
        return intent;
    }
}
