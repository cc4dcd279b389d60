/*
 * Exposes EditorState.onSubscribeStateResult as a Kotlin two-argument function. Both arguments are
 * cast to Boolean, and the method's return value is passed back unchanged.
 */
package com.caldebex.fotorsdk.editor;

import kotlin.jvm.functions.Function2;

public final class EditorBiFunctionDelegate implements Function2 {

    public final EditorState target;

    public EditorBiFunctionDelegate(EditorState target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return target.onSubscribeStateResult((Boolean) obj, (Boolean) obj2);
    }
}
