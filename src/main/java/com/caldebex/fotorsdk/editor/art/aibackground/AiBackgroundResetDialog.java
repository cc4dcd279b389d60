/*
 * Shows a full-screen confirmation dialog with a message, a confirm button, a close icon and a
 * checkbox, and reports the user's choice through ResetDialogCallback. The static factories store
 * the message and an optional button text in the fragment arguments, and onCreateView reads them
 * back. Button clicks reach handleClose or handleConfirm through the CloseClickListener and
 * ConfirmClickListener wrappers and the public static bridges; insets reach applyWindowInsets the
 * same way through InsetsListener. While the view exists, an insets listener on the activity
 * content view pads the dialog root by the system bar insets, and onDestroyView removes it.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.lang.reflect.Field;

public class AiBackgroundResetDialog extends DialogFragment {

    /**
     * Set by the factories or by setCallback. It is not stored in the arguments, so it does not
     * survive the fragment manager re-creating the fragment.
     */
    private ResetDialogCallback listener;

    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_OK_BTN = "extra_ok_btn";

    /**
     * These static bridges let the separate listener classes reach the private handlers.
     */
    public static void onCloseClick(AiBackgroundResetDialog dialog, CheckBox ckb, View view) {
        dialog.handleClose(ckb, view);
    }

    public static void onConfirmClick(AiBackgroundResetDialog dialog, CheckBox ckb, View view) {
        dialog.handleConfirm(ckb, view);
    }

    public static WindowInsetsCompat onApplyInsets(View rootView, View v, WindowInsetsCompat insets) {
        return applyWindowInsets(rootView, v, insets);
    }

    /**
     * Returns the dialog built by createInstanceWithOkText with a null button text, so the
     * layout's button label is kept.
     */
    public static AiBackgroundResetDialog createInstance(String content, ResetDialogCallback listener) {
        AiBackgroundResetDialog dialog = new AiBackgroundResetDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT, content);
        dialog.setArguments(args);
        dialog.setCallback(listener);
        return createInstanceWithOkText(content, null, listener);
    }

    /**
     * A null or empty okBtnText leaves the layout's button label unchanged.
     */
    public static AiBackgroundResetDialog createInstanceWithOkText(String content, String okBtnText, ResetDialogCallback listener) {
        AiBackgroundResetDialog dialog = new AiBackgroundResetDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT, content);
        args.putString(EXTRA_OK_BTN, okBtnText);
        dialog.setArguments(args);
        dialog.setCallback(listener);
        return dialog;
    }

    public void setCallback(ResetDialogCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps are enabled here, but onStart runs later and turns them off again; back
        // press still cancels because the dialog stays cancelable.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_ai_background_reset, container, false);
        Button okButton = root.findViewById(R.id.fotor_action_dialog_button_pov);
        final ImageView closeView = root.findViewById(R.id.iv_close);
        FotorTextView contentTextView = root.findViewById(R.id.fotor_action_dialog_content);
        CheckBox ckb = root.findViewById(com.caldebex.fotorsdk.R.id.fotor_action_dialog_button_ckb);


        if (getArguments() != null) {
            String content = getArguments().getString(EXTRA_CONTENT);
            contentTextView.setText(content);
            // The checkbox gets the alternate label only when the message is exactly the
            // ai_fill_result_clear_tips string.
            if (getString(R.string.ai_fill_result_clear_tips).equals(content)) {
                ckb.setText(R.string.art_custom_res_size_dialog_ckb);
            }

            String okBtn = getArguments().getString(EXTRA_OK_BTN);
            if (!StringUtils.isEmpty(okBtn)) {
                okButton.setText(okBtn);
            }
        }

        closeView.setOnClickListener(new CloseClickListener(this, ckb));
        okButton.setOnClickListener(new ConfirmClickListener(this, ckb));

        setupWindowInsets(root);

        return root;
    }

    private void setupWindowInsets(View rootView) {
        // The listener goes on the first child of the activity's content view, not on the dialog's
        // own views, and pads the dialog root by the system bar insets.
        FrameLayout decorView = (FrameLayout) requireActivity().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(decorView.getChildAt(0), new InsetsListener(rootView));
    }

    private static WindowInsetsCompat applyWindowInsets(View rootView, View v, WindowInsetsCompat insets) {
        Insets s = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        rootView.setPadding(s.left, s.top, s.right, s.bottom);
        // Returning CONSUMED stops the insets from reaching that content view's children while the
        // dialog is showing.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onDestroyView() {
        FrameLayout decorView = (FrameLayout) requireActivity().findViewById(android.R.id.content);
        View content = decorView.getChildAt(0);
        // Removing the listener and requesting insets again lets the activity content receive its
        // normal insets once the dialog view is gone; requireActivity throws if the fragment is
        // already detached.
        ViewCompat.setOnApplyWindowInsetsListener(content, null);
        ViewCompat.requestApplyInsets(content);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Overrides the touch-outside setting from onCreateDialog, since onStart runs after
            // the dialog is created.
            dialog.setCanceledOnTouchOutside(false);
            final Window window = dialog.getWindow();
            DisplayMetrics outMetrics = new DisplayMetrics();
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager manager = activity.getWindowManager();
                if (manager != null) {
                    Display display = manager.getDefaultDisplay();
                    if (display != null) {
                        display.getMetrics(outMetrics);
                    }
                }
            }
            if (window != null) {
                window.setBackgroundDrawable(
                        new ColorDrawable(dialog.getContext().getColor(R.color.black_50_percent_opacity)));
                // The full-width, full-height window with a half-transparent black background acts
                // as the dim layer, and the root padding from the insets listener keeps the
                // content off the system bars.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Sets, by reflection because they are private, the same two DialogFragment flags that
            // show() sets. If a field is missing, the error is printed and the add still proceeds.
            Field field0 = DialogFragment.class.getDeclaredField("mDismissed");
            field0.setAccessible(true);
            field0.set(this, false);
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        try {
            Field field1 = DialogFragment.class.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the exception a normal commit throws once the host has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    private void handleClose(CheckBox ckb, View view) {
        // The dialog is dismissed before the callbacks run. onClose fires first, then
        // onDismissCkbState with the checkbox state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onClose(AiBackgroundResetDialog.this);
            listener.onDismissCkbState(ckb.isChecked());
        }
    }

    private void handleConfirm(CheckBox ckb, View view) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm(AiBackgroundResetDialog.this);
            listener.onDismissCkbState(ckb.isChecked());
        }
    }

    public interface ResetDialogCallback {
        void onConfirm(AiBackgroundResetDialog dialog);

        /**
         * Optional; the default implementation ignores the checkbox state.
         */
        default void onDismissCkbState(boolean isChecked) {

        }

        void onClose(AiBackgroundResetDialog dialog);
    }
}
