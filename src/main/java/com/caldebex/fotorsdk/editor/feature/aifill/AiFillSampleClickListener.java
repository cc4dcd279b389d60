/*
 * The click plays the animation before touching any data, so the button still animates when there
 * is no view model or no example fragment.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;

/**
 * Carries both the sample binding and the fragment: a click plays the button's animation and
 * refills the example page with new recommendations.
 */
public final class AiFillSampleClickListener implements View.OnClickListener {
    public final AiGeneratorToolInputSampleBinding binding;
    public final AiFillInputFragment fragment;

    public AiFillSampleClickListener(AiGeneratorToolInputSampleBinding aiGeneratorToolInputSampleBinding, AiFillInputFragment aiFillInputFragment) {
        this.binding = aiGeneratorToolInputSampleBinding;
        this.fragment = aiFillInputFragment;
    }

    @Override
    public final void onClick(View view) {
        this.binding.sampleChangeBtn.playAnimation();
        AiFillViewModel viewModel = this.fragment.getViewModel();
        // With no view model the list is null, and that null is passed on to the example fragment.
        java.util.List<com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRecommend> list = viewModel != null ? viewModel.getRecommendations(false) : null;
        AiSampleAndHistoryFragment exampleFragment = this.fragment.getExampleFragment();
        if (exampleFragment != null) {
            // Hands over a new ArrayList holding the recommendations, so the example fragment's
            // list is separate from the one the view model returned; null stays null.
            exampleFragment.updateTextList(list != null ? new java.util.ArrayList<>(list) : null);
        }
    }
}
