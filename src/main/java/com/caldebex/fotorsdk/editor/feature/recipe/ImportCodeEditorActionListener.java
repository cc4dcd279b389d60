package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.blankj.utilcode.util.KeyboardUtils;
import android.widget.TextView;

/**
 * Editor actions of the code input. Returning true consumes the action, so the
 * default IME handling is skipped.
 */
public final class ImportCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final ImportCodeActivity activity;

    public ImportCodeEditorActionListener(ImportCodeActivity importCodeActivity) {
        this.activity = importCodeActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // NEXT and DONE only hide the cursor and the keyboard; submitting goes through the submit
        // view.
        if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
            this.activity.getInputView().setCursorVisible(false);
            KeyboardUtils.hideSoftInput(this.activity);
            return true;
        }
        return false;
    }
}
