package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click, calls onClearInputClick on the held fragment.
 */
public final class StyleChangeConfirmClickListener implements View.OnClickListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeConfirmClickListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onClick(View v) {
        AiChangerStyleChangeFragment.onClearInputClick(this.fragment, v);
    }
}
