/*
 * Receives the list produced by the startLoop work and hands it, cast to ArrayList, with the view
 * model to the creative-cache update.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class LoopResultConsumer implements Consumer {
    public final AiBackgroundViewModel viewModel;

    public LoopResultConsumer(AiBackgroundViewModel aiBackgroundViewModel) {
        this.viewModel = aiBackgroundViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // An argument that is not an ArrayList fails here with ClassCastException.
        AiBackgroundViewModel$startLoop$1.updateCreativeCache(this.viewModel, (ArrayList) obj);
    }
}
