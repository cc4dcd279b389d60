/*
 * A dialog fragment showing the image-strength rules, whose two buttons are wired in onCreateView.
 * Each tap goes to the ClickListener if one is set, and otherwise just dismisses the dialog. The
 * lambdas read the listener field at tap time, so setClickListener still takes effect after the
 * view exists. The field is a plain member and is not saved, so a dialog recreated by the
 * framework has no listener and its buttons only dismiss.
 */
package com.caldebex.fotor.aigc.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.photoeffectstudio.R;

/**
 * Explains how the image strength of the image-to-image generator works, in three short rules,
 * with a cancel and a confirm button.
 */
public class AiImg2ImgStrengthRuleDialog extends DialogFragment {

    /**
     * A set listener replaces the default dismiss, so each method must close the dialog itself if
     * it should close.
     */
    public interface ClickListener {
        void onPovButtonClick(AiImg2ImgStrengthRuleDialog dialog);

        void onNevButtonClick(AiImg2ImgStrengthRuleDialog dialog);
    }

    private ClickListener clickListener;

    public static AiImg2ImgStrengthRuleDialog newInstance() {
        return new AiImg2ImgStrengthRuleDialog();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Whether back or a tap outside closes the dialog. */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_ai_img2img_strength_rule, container, false);
        view.findViewById(R.id.btn_strength_rule_nev).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onNevButtonClick(this);
            } else {
                // dismissAllowingStateLoss does not throw when the state is already saved, so a
                // late tap still closes the dialog.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.btn_strength_rule_pov).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPovButtonClick(this);
            } else {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
