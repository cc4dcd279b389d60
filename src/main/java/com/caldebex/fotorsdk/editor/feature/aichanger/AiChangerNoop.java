/*
 * Empty final class with only a public no-argument constructor and no state.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

public final class AiChangerNoop {
    public AiChangerNoop() {
    }
}
