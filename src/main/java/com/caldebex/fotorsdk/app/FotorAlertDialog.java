/*
 * A DialogFragment wraps a framework AlertDialog, so the dialog can be rebuilt from its arguments
 * after a configuration change. newInstance packs the texts into the arguments, and onCreateDialog
 * reads them back and wires each shown button to the AlertActionListener. The lifecycle hooks
 * forward start, cancel and dismiss to AlertDialogCallbacks and to the listeners. Both listeners
 * are plain fields that are not kept in the arguments, so a recreated instance has neither until
 * they are set again.
 */
package com.caldebex.fotorsdk.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Alert dialog with a title, a message and up to three buttons. The texts come from the arguments
 * Bundle (keys TITLE, MESSAGE, POSITIVE_BUTTON_TEXT, NEGATIVE_BUTTON_TEXT, NEUTRAL_BUTTON_TEXT,
 * CANCEL_ON_TOUCH_OUTSIDE); a button whose text is empty is not shown.
 */
public class FotorAlertDialog extends DialogFragment {

    public static final String TITLE = "TITLE";
    public static final String MESSAGE = "MESSAGE";
    public static final String POSITIVE_BUTTON_TEXT = "POSITIVE_BUTTON_TEXT";
    public static final String NEGATIVE_BUTTON_TEXT = "NEGATIVE_BUTTON_TEXT";
    public static final String NEUTRAL_BUTTON_TEXT = "NEUTRAL_BUTTON_TEXT";
    public static final String CANCEL_ON_TOUCH_OUTSIDE = "CANCEL_ON_TOUCH_OUTSIDE";
    /**
     * onCreateDialog reads this with a default of true, so only an explicit false makes the
     * positive button bold; the no-arg newInstance leaves it unset.
     */
    public static final String POSITIVE_BUTTON_STYLE_NORMAL = "POSITIVE_BUTTON_STYLE_NORMAL";

    /** Button, cancel and dismiss events of the dialog; each is optional. */
    public interface AlertActionListener {
        default void onPositiveClick(FotorAlertDialog dialog) {
        }

        default void onNegativeClick(FotorAlertDialog dialog) {
        }

        default void onNeutralClick(FotorAlertDialog dialog) {
        }

        default void onCancel(FotorAlertDialog dialog) {
        }

        default void onDismiss(FotorAlertDialog dialog) {
        }
    }

    private AlertActionListener listener;
    /**
     * Called in onCancel after AlertDialogCallbacks and before listener.onCancel.
     */
    private DialogInterface.OnCancelListener cancelListener;

    public static FotorAlertDialog newInstance() {
        return new FotorAlertDialog();
    }

    /** An empty text leaves its part out; positiveStyleNormal false shows the positive button in bold. */
    public static FotorAlertDialog newInstance(CharSequence title, CharSequence message, CharSequence negative,
                                               CharSequence positive, boolean positiveStyleNormal) {
        FotorAlertDialog dialog = new FotorAlertDialog();
        // This factory never sets NEUTRAL_BUTTON_TEXT or CANCEL_ON_TOUCH_OUTSIDE; a caller who
        // wants them must put them into the arguments.
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        args.putCharSequence(NEGATIVE_BUTTON_TEXT, negative);
        args.putCharSequence(POSITIVE_BUTTON_TEXT, positive);
        args.putBoolean(POSITIVE_BUTTON_STYLE_NORMAL, positiveStyleNormal);
        dialog.setArguments(args);
        return dialog;
    }

    public FotorAlertDialog setAlertActionListener(AlertActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /** Shows the dialog; with allowStateLoss, also after the state was saved. */
    public void show(FragmentManager manager, String tag, boolean allowStateLoss) {
        // super.show commits with a plain commit, which throws IllegalStateException once the
        // host's state is saved. Only in that case, and only with allowStateLoss, is the fragment
        // added with commitAllowingStateLoss; otherwise the exception is rethrown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!allowStateLoss) {
                throw e;
            }
            Log.w("FotorAlertDialog", "show after state saved: " + tag);
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty Bundle is read, so every text is null and no title, message
        // or button is added.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        CharSequence title = args.getCharSequence(TITLE);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        CharSequence message = args.getCharSequence(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        CharSequence positive = args.getCharSequence(POSITIVE_BUTTON_TEXT);
        if (!TextUtils.isEmpty(positive)) {
            // The framework dismisses the AlertDialog after a button click, so onDismiss follows
            // each of these callbacks.
            builder.setPositiveButton(positive, (d, which) -> {
                if (listener != null) listener.onPositiveClick(this);
            });
        }
        CharSequence negative = args.getCharSequence(NEGATIVE_BUTTON_TEXT);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, (d, which) -> {
                if (listener != null) listener.onNegativeClick(this);
            });
        }
        CharSequence neutral = args.getCharSequence(NEUTRAL_BUTTON_TEXT);
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, (d, which) -> {
                if (listener != null) listener.onNeutralClick(this);
            });
        }
        AlertDialog dialog = builder.create();
        // The flag is applied only when the key is present; otherwise the framework's default
        // touch-outside behaviour holds.
        if (args.containsKey(CANCEL_ON_TOUCH_OUTSIDE)) {
            dialog.setCanceledOnTouchOutside(args.getBoolean(CANCEL_ON_TOUCH_OUTSIDE));
        }
        if (!args.getBoolean(POSITIVE_BUTTON_STYLE_NORMAL, true)) {
            // The buttons exist only once the dialog is shown, so the bold typeface is set in the
            // show listener rather than straight after create.
            dialog.setOnShowListener(d -> {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) button.setTypeface(Typeface.DEFAULT_BOLD);
            });
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the host comes back to the foreground, so
        // AlertDialogCallbacks.onShow may be called more than once for one dialog.
        AlertDialogCallbacks.onShow(listener, this);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancelled dialog is also dismissed, so onDismiss runs after these cancel callbacks.
        AlertDialogCallbacks.onCancel(listener, this);
        if (cancelListener != null) cancelListener.onCancel(dialog);
        if (listener != null) listener.onCancel(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs however the dialog closes: a button, a cancel or a direct dismiss.
        AlertDialogCallbacks.onDismiss(listener, this);
        if (listener != null) listener.onDismiss(this);
    }
}
