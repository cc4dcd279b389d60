package com.caldebex.fotorsdk.editor.feature.utils;

import com.caldebex.fotorsdk.widget.FOTipsGuideView;

/**
 * On dismiss, passes its runnable and the dismiss string to TipsGuideController.invokeAction.
 */
public final class RunnableTipsCallback implements FOTipsGuideView.DismissListener {
    public final Runnable runnable;

    public RunnableTipsCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onDismiss(String str) {
        TipsGuideController.invokeAction(this.runnable, str);
    }
}
