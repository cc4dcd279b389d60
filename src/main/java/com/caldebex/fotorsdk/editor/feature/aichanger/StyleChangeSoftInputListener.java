package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Passes every keyboard height change, unchanged, to the held fragment.
 */
public final class StyleChangeSoftInputListener implements KeyboardUtils.OnSoftInputChangedListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeSoftInputListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onSoftInputChanged(int height) {
        AiChangerStyleChangeFragment.onSoftInputChanged(this.fragment, height);
    }
}
