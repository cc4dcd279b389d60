/*
 * Shows a full-screen, non-cancelable dialog about the terms. Its text marks the terms-of-service
 * and privacy labels as links. Both buttons dismiss the dialog before telling the Listener which
 * one was chosen, while link taps only notify the Listener and leave the dialog open. A caller
 * creates it with newInstance, attaches a Listener with setListener and shows it.
 */
package com.caldebex.fotor.account.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.caldebex.photoeffectstudio.R;

public class AccountTermsCheckedDialog extends DialogFragment {
    /**
     * Kept only in this field, not in the arguments, so an instance rebuilt by the framework has
     * no listener. Its buttons then just dismiss and its links do nothing.
     */
    private Listener listener;

    /**
     * Dismisses first, then notifies; dismissAllowingStateLoss does not throw if the state has
     * already been saved.
     */
    private void onPositiveClick(View view) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onPositive(this);
        }
    }

    /**
     * Same order as onPositiveClick, calling onNegative instead.
     */
    private void onNegativeClick(View view) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onNegative(this);
        }
    }

    /**
     * The arguments are an empty Bundle, so no options are passed in.
     */
    public static AccountTermsCheckedDialog newInstance() {
        AccountTermsCheckedDialog instance = new AccountTermsCheckedDialog();
        instance.setArguments(new Bundle());
        return instance;
    }

    private int getBlueColor() {
        return Color.parseColor("#3478F7");
    }

    /**
     * Each label is found with indexOf, so only its first occurrence becomes a link, and a label
     * missing from the sentence stays plain text. A tap passes true for terms and false for
     * privacy to the Listener, which decides what to open.
     */
    public SpannableString createAgreementText() {
        String termsLink = getResources().getString(R.string.accounts_entrance_login_agree_protocol);
        String tos = getString(R.string.string_terms_of_service);
        String privacy = getString(R.string.string_privacy_policy);
        SpannableString spannableString = new SpannableString(termsLink);
        int tosIndex = termsLink.indexOf(tos);
        int privacyIndex = termsLink.indexOf(privacy);

        if (tosIndex > -1) {
            ClickableSpan termsSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.onAgreementLinkClick(AccountTermsCheckedDialog.this, true);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getBlueColor());
                }
            };
            spannableString.setSpan(termsSpan, tosIndex, tosIndex + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (privacyIndex > -1) {
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.onAgreementLinkClick(AccountTermsCheckedDialog.this, false);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getBlueColor());
                }
            };
            spannableString.setSpan(privacySpan, privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // only the two buttons dismiss it. The outside-touch flag is cleared again in onStart.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_account_terms_checked_dialog, container, false);
        TextView tvTitle = view.findViewById(R.id.fotor_action_dialog_title);
        TextView tvContent = view.findViewById(R.id.fotor_action_dialog_content);
        Button btnPositive = view.findViewById(R.id.fotor_action_dialog_button_pov);
        Button btnNegative = view.findViewById(R.id.fotor_action_dialog_button_nev);
        tvContent.setText(createAgreementText());
        // Without LinkMovementMethod the clickable spans would not receive taps. The transparent
        // highlight removes the background drawn over a pressed link.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        btnPositive.setOnClickListener(this::onPositiveClick);
        btnNegative.setOnClickListener(this::onNegativeClick);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager manager = activity.getWindowManager();
                if (manager != null) {
                    Display display = manager.getDefaultDisplay();
                    if (display != null) {
                        display.getMetrics(displayMetrics);
                    }
                }
            }
            // The window fills the whole screen and uses the black_50_percent_opacity color as its
            // background, so the inflated layout sits on a dimmed full-screen backdrop.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(dialog.getContext().getColor(R.color.black_50_percent_opacity)));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Implemented by the caller. onPositive and onNegative arrive after dismissal, and
     * onAgreementLinkClick arrives while the dialog stays shown, with terms true for the
     * terms-of-service link.
     */
    public interface Listener {
        void onPositive(AccountTermsCheckedDialog dialog);

        void onNegative(AccountTermsCheckedDialog dialog);

        void onAgreementLinkClick(AccountTermsCheckedDialog dialog, boolean terms);
    }
}
