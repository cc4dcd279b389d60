/*
 * Shows a bottom sheet about credits, with an optional validity-period row and an optional sign-in
 * section. The period travels through the fragment arguments from newInstance to onCreateView.
 * showSignIn must be set through setShowSignIn before the view is created, because it is read only
 * there. The POV button dismisses the sheet and then notifies the registered PovButtonListener.
 * onStart configures the sheet's behavior after layout, and show and the dismiss listener add and
 * clear window dimming on the host activity.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.svg.strings.tuYIxRRt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tradplus.ads.common.util.PxUtils;

public class CreditsHelpDialog extends BottomSheetDialogFragment {
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private boolean cancelable = true;
    private String unusedText = null;
    private String validityPeriod = null;
    private boolean showSignIn = false;

    public static CreditsHelpDialog newInstance(@Nullable String validityPeriod) {

        Bundle args = new Bundle();
        // An empty or null period is left out of the arguments, so onCreateView reads null and
        // hides the period row.
        if (!TextUtils.isEmpty(validityPeriod))
            args.putString("validityPeriod", validityPeriod);

        CreditsHelpDialog fragment = new CreditsHelpDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private PovButtonListener povButtonListener;

    /**
     * Dismisses first, then calls the listener with this dialog, so the listener runs after
     * dismissal has been requested.
     */
    private void onPovButtonClicked(View v) {
        dismiss();
        if (povButtonListener != null) {
            povButtonListener.onPovButtonClick(this);
        }
    }

    public void setPovButtonListener(PovButtonListener povButtonListener) {
        this.povButtonListener = povButtonListener;
    }

    public void setShowSignIn(boolean showSignIn) {
        this.showSignIn = showSignIn;
    }

    public interface PovButtonListener {
        void onPovButtonClick(CreditsHelpDialog dialog);

        /**
         * Does nothing by default, so implementers need only provide onPovButtonClick.
         */
        default void onDismissCkbState(boolean isCheck) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {

            // Fixes the dialog window to full width and half the screen height, for example 1000
            // px tall on a 2000 px screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.5f));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Turns off cancelling by back press and by outside touch, so the sheet closes only
        // through dismiss calls.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_credits_help_dialog, container, false);

        View llValidityPeriod = (View) rootView.findViewById(R.id.llValidityPeriod);
        TextView tvValidityPeriod = (TextView) rootView.findViewById(R.id.tvValidityPeriod);
        Button tvPov = rootView.findViewById(R.id.fotor_action_dialog_button_pov);
        LinearLayout llSignIn = (LinearLayout) rootView.findViewById(R.id.llSignIn);
        ViewGroup svTexts = (ViewGroup) rootView.findViewById(R.id.svTexts);

        Bundle arguments = getArguments();
        // The field is overwritten from the arguments. When the key is absent, getString returns
        // null and the row is hidden.
        if (arguments != null) {
            String validityPeriod = arguments.getString("validityPeriod");

            this.validityPeriod = validityPeriod;
        }

        if (!TextUtils.isEmpty(validityPeriod)) {
            // The period is formatted into the string resource, and the row is shown only for a
            // non-empty value.
            tvValidityPeriod.setText(getString(R.string.credits_help_dialog_des_6, validityPeriod));
            llValidityPeriod.setVisibility(View.VISIBLE);
        } else {
            llValidityPeriod.setVisibility(View.GONE);
        }

        llSignIn.setVisibility(showSignIn ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams = svTexts.getLayoutParams();
        // The text scroller is 310 dp tall when the sign-in section shows and 280 dp otherwise.
        // The value is written into its existing layout params before the view is attached.
        layoutParams.height = PxUtils.dpToPx(showSignIn ? getContext() : getContext(), showSignIn ? 310 : 280);

        tvPov.setOnClickListener(v -> {
            onPovButtonClicked(v);
        });

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        // 获取BottomSheetBehavior的对象，同时设置bottomSheet的背景色
        final View view = getView();
        // Posted so it runs after the sheet is laid out. By then the parent is the bottom-sheet
        // container inside the CoordinatorLayout, and its layout params carry the
        // BottomSheetBehavior. view.getHeight() is also the real height by then, and using it as
        // peek height shows the whole content without dragging.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params =
                    (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
            bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            // A non-hideable sheet cannot be dragged down out of view.
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            bottomSheetBehavior.setPeekHeight(view.getHeight());

            // The container is made transparent so only the inflated layout's own background is
            // visible.
            parent.setBackgroundColor(Color.TRANSPARENT);
        });

        // Setting this listener replaces the one registered on the dialog, so forwarding to
        // onDismiss keeps the fragment's own dismiss handling. Before that, the dim flag added in
        // show is cleared from the activity window.
        getDialog().setOnDismissListener(dialog -> {
            LogUtils.d("onDismiss() called with: dialog = [" + dialog + "]");
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            onDismiss(dialog);
        });
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // getDialog is non-null only when a dialog was created earlier. Only then are the dim
        // background and FLAG_DIM_BEHIND on the owner activity applied.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().getOwnerActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        LogUtils.d("show() called with: transaction = [" + transaction + tuYIxRRt.BsiYwkZkHgTnWT + tag + "] , getDialog().getOwnerActivity()=" + (getDialog() != null ? getDialog().getOwnerActivity() : null));
        return super.show(transaction, tag);
    }
}
