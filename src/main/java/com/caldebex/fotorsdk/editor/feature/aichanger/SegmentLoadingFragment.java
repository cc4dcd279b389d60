/*
 * Full-screen loading dialog with no title: onCreate picks the no-title style and theme,
 * onCreateView inflates the view binding and stores it, and onStart stretches the dialog window to
 * fill the screen.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.FragmentLoadingSegmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentLoadingFragment extends DialogFragment {
    public FragmentLoadingSegmentBinding binding;

    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has stored the
     * binding.
     */
    public final FragmentLoadingSegmentBinding getBinding() {
        FragmentLoadingSegmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            return null;
        }
        return binding;
    }

    public final void setBinding(FragmentLoadingSegmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the dialog is built, which DialogFragment does after onCreate; set
        // later, the style and theme would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SelgmentLoadingTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLoadingSegmentBinding bind = FragmentLoadingSegmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(bind,   "inflate(...)");
        setBinding(bind);
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is used as a plain embedded fragment rather than a
        // dialog, and the window setup is skipped then.
        if (dialog != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            // -1 is MATCH_PARENT for both width and height; this is done in onStart because the
            // dialog's window exists only once the dialog has been created.
            window.setLayout(-1, -1);
            Window window1 = dialog.getWindow();
            Intrinsics.checkNotNull(window1);
            window1.setAttributes(window1.getAttributes());
        }
    }
}
