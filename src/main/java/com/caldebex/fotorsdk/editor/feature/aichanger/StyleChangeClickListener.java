package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click (outside the content), closes the held style change fragment.
 */
public final class StyleChangeClickListener implements View.OnClickListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeClickListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismissAllowingStateLoss();
    }
}
