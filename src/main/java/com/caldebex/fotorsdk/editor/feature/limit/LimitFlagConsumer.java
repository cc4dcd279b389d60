/*
 * Adapts an androidx Consumer to AigcLimitedAssistant's invite-result handler, passing the stored
 * assistant, the flag fixed at construction and the argument cast to Boolean; a non-null argument
 * of another type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.limit;

import androidx.core.util.Consumer;

public final class LimitFlagConsumer implements Consumer {
    public final AigcLimitedAssistant assistant;
    public final boolean flag;

    public LimitFlagConsumer(AigcLimitedAssistant assistant, boolean flag) {
        this.assistant = assistant;
        this.flag = flag;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        AigcLimitedAssistant.handleInviteResult(this.assistant, this.flag, (Boolean) obj);
    }
}
