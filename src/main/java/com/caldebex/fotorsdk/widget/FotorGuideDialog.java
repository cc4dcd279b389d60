/*
 * Shows a FotorGuideView full screen in a dialog that cannot be cancelled, and relays its events.
 * The guide view is created in onCreateDialog and loaded in onStart from the "arg_config_res"
 * argument. Back presses advance it a frame, and finishing it dismisses the dialog. Skipping is
 * handed to the GuideActionListener, which gets the dialog and decides what to do; onDismiss then
 * notifies the DismissListener.
 */
package com.caldebex.fotorsdk.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.DeviceUtils;

public class FotorGuideDialog extends DialogFragment implements FotorGuideView.GuideViewListener {

    private FotorGuideView guideView;
    private DismissListener dismissListener;
    private GuideActionListener guideListener;

    public interface GuideActionListener{
        void onGuideAction(FotorGuideDialog dialog);
    }

    public interface DismissListener{
        void onDismissed();
    }

    public void setGuideActionListener(GuideActionListener listener) {
        this.guideListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /** Told when the guide dialog has gone, so the host can record that the guide was seen. */
    public interface OnGuideDismissListener {
        void onGuideDialogDismiss();
    }

    @Override
    public void onGuideFinished() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onGuideSkipped() {
        // Skipping does not dismiss by itself. With no listener set, a skip does nothing.
        if(guideListener != null){
            guideListener.onGuideAction(FotorGuideDialog.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks the default dismissal by back press or outside touch; back is handled in
        // onCreateDialog instead.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        guideView = new FotorGuideView(getActivity());
        guideView.setGuideViewListener(this);
        Dialog dialog = new Dialog(getActivity(), R.style.FotorGuideDialog) {
            // Back advances the guide instead of closing it. guideView is assigned before the
            // dialog is built, so the dismiss branch runs only if it is null.
            @Override
            public void onBackPressed() {
                if (guideView != null) {
                    guideView.nextFrame();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window is sized to the full screen on each start.
            getDialog().getWindow().setLayout(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
            Bundle arguments = getArguments();
            if (arguments != null) {
                final int configRes = arguments.getInt("arg_config_res");
                // 0 means no config was given, and no guide is shown.
                if (configRes != 0) {
                    Handler handler = new Handler(getActivity().getMainLooper());
                    // Posting defers showGuide to a later main-loop pass, after onStart and the
                    // window sizing return. This runs on every start, so a restart shows the guide
                    // again.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            guideView.showGuide(configRes);
                        }
                    });
                }
            }
        }
    }
}
