/*
 * Lets a signed-in user request an email change. The submit button is enabled only while the field
 * has text. A tap validates the address, shows a non-cancelable progress dialog and asks
 * FotorApi.sendResetEmail to send a code, then on success opens AccountVerificationCodeAct through
 * startChangeEmail. On failure, an expired login is routed to LoginHelper.sessionExpired and any
 * other error is shown as a toast of the mapped message.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AfterTextChangedWatcher;
import com.tradplus.ads.FotorApi;

public class ChangeEmailFragment extends Fragment {

    private EditText emailEdit;
    private View submitButton;
    private TextView errorTipView;
    /**
     * Created in onCreateView and set to null in onDestroyView, which is why every use checks for
     * null first.
     */
    private FotorProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_change_email, container, false);
        emailEdit = contentView.findViewById(R.id.change_email_edit);
        submitButton = contentView.findViewById(R.id.change_email_button);
        errorTipView = contentView.findViewById(R.id.change_email_error_tip);
        // Starts disabled because the field begins empty; the watcher below re-enables it from the
        // text.
        submitButton.setEnabled(false);
        emailEdit.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                submitButton.setEnabled(!TextUtils.isEmpty(s));
                // Clearing the selected state drops the error marking that submitEmail sets on a
                // failed check.
                emailEdit.setSelected(false);
            }
        });
        submitButton.setOnClickListener(this::onSubmitClick);
        progressDialog = new FotorProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return contentView;
    }

    private void onSubmitClick(View view) {
        submitEmail();
    }

    private void submitEmail() {
        // The raw text, without trimming, is both validated and sent.
        String email = emailEdit.getText().toString();
        AccountTextVerifyUtils.VerifyResult emailResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyEmail(emailResult, email);
        // On failure the verifier's message resource is shown in the tip and no request is made.
        if (!emailResult.valid) {
            errorTipView.setText(emailResult.errorResId);
            errorTipView.setVisibility(View.VISIBLE);
            emailEdit.setSelected(true);
        } else {
            errorTipView.setVisibility(View.GONE);
            emailEdit.setSelected(false);
        }

        if (emailResult.valid) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            FotorApi.sendResetEmail(getContext(), email, new ApiRequests.ResponseCallback<BaseModel>() {

                @Override
                public void onSuccessed(BaseModel response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The response may arrive after the fragment has detached, so getActivity can
                    // be null, and navigation is then skipped.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AccountVerificationCodeAct.startChangeEmail(activity, email);
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (ResponseCodes.isLoginExpired(errMsg)) {
                        // The top activity is cast to FragmentActivity, so whatever is in front at
                        // that moment must be one.
                        LoginHelper.sessionExpired((FragmentActivity) ActivityUtils.getTopActivity(), Session.getActiveSession(), Session.tryToGetAccessToken());
                    } else {
                        ToastUtils2.showLongResource(ResponseCodes.getErrorStringId(getContext(), errMsg));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and setting it to null makes
        // later callbacks skip their dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

}
