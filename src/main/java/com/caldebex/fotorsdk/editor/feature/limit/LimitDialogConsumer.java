/*
 * Adapts an androidx Consumer to AigcLimitedAssistant's upgrade-result handler: accept casts its
 * argument to AigcLimitDialog and passes it along with the stored assistant, so a non-null
 * argument of another type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.limit;

import androidx.core.util.Consumer;

import com.caldebex.fotorsdk.dialog.AigcLimitDialog;

public final class LimitDialogConsumer implements Consumer {
    public final AigcLimitedAssistant assistant;

    public LimitDialogConsumer(AigcLimitedAssistant assistant) {
        this.assistant = assistant;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        AigcLimitedAssistant.handleUpgradeProResult(this.assistant, (AigcLimitDialog) obj);
    }
}
