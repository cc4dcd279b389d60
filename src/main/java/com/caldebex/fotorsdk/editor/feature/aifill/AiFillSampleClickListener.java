package com.caldebex.fotorsdk.editor.feature.aifill;

import android.view.View;

import com.caldebex.fotorsdk.editor.databinding.AiGeneratorToolInputSampleBinding;

/**
 * Carries both the sample binding and the fragment, because onSampleChangeClicked is static and
 * gets nothing else to work with.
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
        AiFillInputFragment.onSampleChangeClicked(this.binding, this.fragment, view);
    }
}
