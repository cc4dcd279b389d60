/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

internal object ApplyClickNoOp1 : () -> Unit {
    override fun invoke() {}
}
