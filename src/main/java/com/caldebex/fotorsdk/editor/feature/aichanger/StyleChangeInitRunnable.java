package com.caldebex.fotorsdk.editor.feature.aichanger;

/**
 * When run, puts the cursor at the end of the held fragment's input.
 */
public final class StyleChangeInitRunnable implements Runnable {
    public final AiChangerStyleChangeFragment fragment;

    public StyleChangeInitRunnable(AiChangerStyleChangeFragment styleChangeFragment) {
        this.fragment = styleChangeFragment;
    }

    @Override
    public final void run() {
        // Puts the cursor at the end of the text.
        android.widget.EditText input = this.fragment.getMBinding().inputDesc;
        input.setSelection(input.getText() != null ? input.getText().length() : 0);
    }
}
