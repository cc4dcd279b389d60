/*
 * Scheme jumper whose generateIntent returns null for every context, so resolving it yields no
 * intent to start.
 */
package com.caldebex.fotor.jump;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * AI Tools
 */
public final class AIToolsJumper extends BaseJumper {

    public AIToolsJumper(String schemeStr, JumpType jumpType) {
        super(schemeStr, jumpType);
    }

    @Override
    public Intent generateIntent(@NonNull Context context) {
        return null;
    }
}
