/*
 * Window insets listener that holds the reset dialog's root view. It forwards each insets pass to
 * AiBackgroundResetDialog.onApplyInsets, which pads that root by the system bar insets and
 * consumes the insets.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final View view;

    public InsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
        return com.caldebex.fotorsdk.editor.art.aibackground.AiBackgroundResetDialog.onApplyInsets(this.view, v, insets);
    }
}
