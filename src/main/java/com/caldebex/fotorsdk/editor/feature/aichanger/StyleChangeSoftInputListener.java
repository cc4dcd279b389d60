/*
 * Keyboard height callback registered by StyleChangeRunnable; it dismisses the held fragment,
 * allowing state loss.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Closes the held fragment when the keyboard is hidden.
 */
public final class StyleChangeSoftInputListener implements KeyboardUtils.OnSoftInputChangedListener {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeSoftInputListener(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void onSoftInputChanged(int height) {
        // A height of zero or less means the keyboard is gone; any positive height, such as 300,
        // leaves the fragment open.
        if (height <= 0) {
            this.fragment.dismissAllowingStateLoss();
        }
    }
}
