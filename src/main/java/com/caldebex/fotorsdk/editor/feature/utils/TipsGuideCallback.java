/*
 * Dismiss listener that stores a controller, anchor view, key and editor host when it is built. On
 * dismiss it passes all four, plus the dismiss string, to the static
 * TipsGuideController.showGuideTip.
 */
package com.caldebex.fotorsdk.editor.feature.utils;

import android.view.View;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;

public final class TipsGuideCallback implements FOTipsGuideView.DismissListener {
    public final TipsGuideController owner;
    public final View anchorView;
    public final String key;
    public final EditorHost editor;

    public TipsGuideCallback(TipsGuideController controller, View view, String str, EditorHost editorHost) {
        this.owner = controller;
        this.anchorView = view;
        this.key = str;
        this.editor = editorHost;
    }

    @Override
    public final void onDismiss(String str) {
        TipsGuideController.showGuideTip(this.owner, this.anchorView, this.key, this.editor, str);
    }
}
