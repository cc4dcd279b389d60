/*
 * Shows the confirmation page after a password-reset email has been sent. It puts the "email"
 * argument into the description text and passes OK taps to the host activity, but only if that
 * host implements ICallback. The listener is captured in onAttach, which runs before the view is
 * created. If the host does not implement the interface, only an error is logged, and the OK
 * button then does nothing.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.photoeffectstudio.R;

public class AccountEmailSentSuccessFragment extends Fragment {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(AccountEmailSentSuccessFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Non-null only when the attaching context implements ICallback, so the click handler checks
     * it before every call.
     */
    private ICallback listener;
    private FotorButton okButton;
    private TextView forgetDesText;

    public interface ICallback {
        void onOkClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICallback) {
            listener = (ICallback) context;
        } else {
            logger.error("you should implements AccountForgetPasswordFragment.ICallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sendSuccessView = inflater.inflate(R.layout.account_send_email_success_page, container, false);

        okButton = (FotorButton) sendSuccessView.findViewById(R.id.btn_ok);
        forgetDesText = (TextView) sendSuccessView.findViewById(R.id.forget_des);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClicked();
                }
            }
        });

        // A missing arguments bundle falls back to an empty string, so the formatted description
        // still receives a value.
        String email = (getArguments() != null) ? getArguments().getString("email") : "";
        forgetDesText.setText(getString(R.string.forget_des, email));
        return sendSuccessView;
    }
}
