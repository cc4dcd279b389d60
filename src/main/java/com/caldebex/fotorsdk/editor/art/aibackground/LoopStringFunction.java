/*
 * Maps each string from the startLoop flow to its query result through the static queryResult
 * helper.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import androidx.arch.core.util.Function;

public final class LoopStringFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return AiBackgroundViewModel$startLoop$1.queryResult((String) obj);
    }
}
