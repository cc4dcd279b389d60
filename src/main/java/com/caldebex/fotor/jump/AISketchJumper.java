/*
 * Turns a scheme into the AI sketch tool's intent by handing the context, the source label
 * "scheme" and the mUri value to the activity's own intent factory.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldebex.fotor.tools.aisketch.AiSketchToolActivity;

/**
 * Ai Sketch
 */
public final class AISketchJumper extends BaseJumper {

    public AISketchJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Nullable
    @Override
    public Intent generateIntent(@NonNull Context context) {
        Intent intent = new Intent();
        return AiSketchToolActivity.Companion.getIntent(context, "scheme", mUri);
    }
}
