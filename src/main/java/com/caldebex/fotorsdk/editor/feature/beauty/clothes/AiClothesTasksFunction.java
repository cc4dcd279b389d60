/*
 * Function that casts its input to a String and returns whatever the view model's queryHandler
 * produces for it; non-String input throws ClassCastException.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import androidx.arch.core.util.Function;

public final class AiClothesTasksFunction implements Function {

    public final AiClothesViewModel viewModel;

    public AiClothesTasksFunction(AiClothesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object jsonStr) {
        return this.viewModel.queryHandler((String) jsonStr);
    }
}
