/*
 * Adapts EditorState.getFeatureValue to a Kotlin no-argument function. Each invoke calls it afresh
 * for the held state and returns the result.
 */
package com.caldebex.fotorsdk.editor;

import kotlin.jvm.functions.Function0;

public final class EditorValueDelegate implements Function0 {

    public final EditorState target;

    public EditorValueDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return EditorState.getFeatureValue(target);
    }
}
