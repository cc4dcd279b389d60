/*
 * Shows a dialog that collects a text prompt with a live character counter. initView registers a
 * soft-keyboard listener, inflates the binding, wires the text watcher and the clear and
 * tap-outside handlers, and pre-fills the text from the "input" argument before raising the
 * keyboard. The dialog closes when the keyboard stays hidden, when the root is tapped, or when it
 * is restored from saved state. The dismiss, dismissAllowingStateLoss and onDismiss paths each
 * pass the current text to the listener given to show, when one is set.
 */
package com.caldebex.fotor.tools.aisketch;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.FotorCompatBaseDialogFragment;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.FragmentSketchInputBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class SketchPromptInputFragment extends FotorCompatBaseDialogFragment {

    private final String TAG = "SketchPromptInputFragme";

    /**
     * Stays null until show or setDismissListener assigns it, and each dismiss path skips the
     * callback while it is null.
     */
    private Function1<? super String, Unit> dismissListener;

    public FragmentSketchInputBinding mBinding;

    private int keyBordHeight;

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.d(TAG, "dismiss() called");
        if (dismissListener == null) return;
        // This reads the binding through getMBinding, which throws if no view has been inflated
        // yet.
        dismissListener.invoke(String.valueOf(getMBinding().aiSampleViewLayoutInputDesc.getText()));
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        LogUtils.d(TAG, "dismiss() called");
        if (dismissListener == null) return;
        dismissListener.invoke(String.valueOf(getMBinding().aiSampleViewLayoutInputDesc.getText()));
    }

    public final Function1<String, Unit> getDismissListener() {
        return (Function1<String, Unit>) dismissListener;
    }

    public final int getKeyBordHeight() {
        return this.keyBordHeight;
    }

    /**
     * Intrinsics throws when mBinding is unset, so the trailing return null is never reached.
     */
    public final FragmentSketchInputBinding getMBinding() {
        FragmentSketchInputBinding fragmentSketchInputBinding = this.mBinding;
        if (fragmentSketchInputBinding != null) {
            return fragmentSketchInputBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final View initView() {
        SketchPromptInputFragment sketchPromptInputFragment = this;
        // The listener is registered before the binding is inflated, which is safe because
        // getMBinding is only called inside the callback when the keyboard height later changes.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), height -> {
            LogUtils.d("initView() called registerSoftInputChangedListener=" + height);
            keyBordHeight = height;
            // A height of 0 or less means the keyboard is hidden, for example by the back key, and
            // that is how the dialog is closed.
            if (height <= 0) {
                getMBinding().rootview.postDelayed(() -> {
                    if (keyBordHeight <= 0) { //延迟一段时间后键盘仍未弹出才dismiss
                        dismissAllowingStateLoss();
                    }
                }, 100);
            }
        });

        this.mBinding = FragmentSketchInputBinding.inflate(getLayoutInflater());
        getMBinding().aiSampleViewLayoutInputDesc.setHorizontallyScrolling(false);
        getMBinding().aiSampleViewLayoutInputDesc.setMaxLines(Integer.MAX_VALUE);
        getMBinding().aiSampleViewLayoutInputDesc.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A null Editable counts as length 0.
                        int length = editable != null ? editable.length() : 0;
                        getMBinding().aiSampleViewLayoutCurrentNumber.setText(String.valueOf(length));
                        // The clear button is tinted grey while the field is empty and white once
                        // it has text.
                        getMBinding().aiSampleViewLayoutInputClearBtn.setImageTintList(ColorStateList.valueOf(
                                (length <= 0 ? getResources().getColor(R.color.color_a0a0a0) : getResources().getColor(com.tradplus.meditaiton.tools.R.color.white))

                        ));
                        // The counter turns red above 2000 characters, so 2001 shows red. The text
                        // itself is not truncated here.
                        getMBinding().aiSampleViewLayoutCurrentNumber.setTextColor(getResources().getColor(
                                length > 2000 ? R.color.color_ff4343 : R.color.color_cccccc
                        ));
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                }
        );
        getMBinding().aiSampleViewLayoutInputClearBtn.setOnClickListener(view -> {
            getMBinding().aiSampleViewLayoutInputDesc.setText("");
        });
        // Tapping the dim area around the content hides the keyboard and closes the dialog.
        getMBinding().rootview.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getMBinding().aiSampleViewLayoutInputDesc);
            sketchPromptInputFragment.dismissAllowingStateLoss();
            LogUtils.d(TAG, "dismiss() called");
        });
        // This empty listener consumes taps on the content area, so they do not reach the root and
        // close the dialog.
        getMBinding().containerView.setOnClickListener(v -> {
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            String input = arguments.getString("input");
            if (input != null) {
                getMBinding().aiSampleViewLayoutInputDesc.setText(input);
            }
        }
        // Raising the keyboard here makes the listener report a positive height, which keeps the
        // dialog open.
        KeyboardUtils.showSoftInput(getMBinding().aiSampleViewLayoutInputDesc);
        ConstraintLayout root = getMBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is restored from saved state, it closes at once instead of rebuilding,
        // and the early return skips setStyle.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            LogUtils.d(TAG, "dismiss() called");
            return;
        }
        // Style 1 is DialogFragment.STYLE_NO_TITLE, used with the prompt dialog theme.
        setStyle(1, R.style.TextFeatureDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMBinding().aiSampleViewLayoutInputDesc.clearFocus();
        // This pairs with the registration in initView, so the callback does not outlive the view.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        LogUtils.d(TAG, "onDismiss() called with: dialog = " + dialog);
        if (dismissListener == null) return;
        dismissListener.invoke(String.valueOf(getMBinding().aiSampleViewLayoutInputDesc.getText()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setDismissListener(Function1<? super String, Unit> dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void setKeyBordHeight(int keyBordHeight) {
        this.keyBordHeight = keyBordHeight;
    }

    public final void setMBinding(FragmentSketchInputBinding fragmentSketchInputBinding) {
        Intrinsics.checkNotNullParameter(fragmentSketchInputBinding, "<set-?>");
        this.mBinding = fragmentSketchInputBinding;
    }

    public final void show(FragmentManager manager, String tag, Function1<? super String, Unit> dismissListener) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(dismissListener, "dismissListener");
        try {
            // The listener is assigned before show runs, so it stays set even if show throws. Any
            // exception is only printed.
            this.dismissListener = dismissListener;
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
