package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.view.View;

/**
 * On a click, calls onCloseClick on the held style change fragment.
 */
public final class StyleChangeClickListener implements View.OnClickListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeClickListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onClick(View v) {
        AiChangerStyleChangeFragment.onCloseClick(this.fragment, v);
    }
}
