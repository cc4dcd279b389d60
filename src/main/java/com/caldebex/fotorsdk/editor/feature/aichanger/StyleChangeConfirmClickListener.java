package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click, clears the held fragment's input and its length counter.
 */
public final class StyleChangeConfirmClickListener implements View.OnClickListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeConfirmClickListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getMBinding().inputDesc.setText(null);
        this.fragment.updateTextLength(0);
    }
}
