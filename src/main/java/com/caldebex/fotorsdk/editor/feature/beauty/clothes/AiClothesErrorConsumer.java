/*
 * Consumer that casts each accepted value to Exception and hands it to the view model's
 * errorHandler; a value of any other type throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import androidx.core.util.Consumer;

public final class AiClothesErrorConsumer implements Consumer {
    public final AiClothesViewModel viewModel;

    public AiClothesErrorConsumer(AiClothesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        this.viewModel.errorHandler((Exception) obj);
    }
}
