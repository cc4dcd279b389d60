/*
 * Base for audit steps where the user enters an email and a contact address. onCreate loads the
 * AuditContactInfo, from the arguments on first creation or from saved state on recreation.
 * onCreateView inflates the subclass layout and binds the shared inputs and next button. Two
 * watchers share the same fields. validateWatcher stays attached and triggers subclass
 * re-validation. listenerWatcher is attached only between onResume and onPause, and reports user
 * edits to the host activity. The validate helpers show an error on the matching field and return
 * the result.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AuditStepHost;

public abstract class BaseContactFragment extends Fragment implements View.OnClickListener {

    protected FotorAnimHintEditTextView emailInput;
    protected FotorAnimHintEditTextView contactAddressInput;
    protected View nextButton;

    protected AuditStepHost contactListener;
    protected AuditContactInfo contactInfo;

    /**
     * Attached once in bindViews and never removed, so onInputChanged runs on every change,
     * including text written by refreshData.
     */
    protected TextWatcher validateWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onInputChanged();
        }
    };

    /**
     * Reports edits to the host only while this watcher is attached, from the end of onResume
     * until onPause.
     */
    protected TextWatcher listenerWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (contactListener != null) {
                contactListener.onEntryModified();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host activity does not implement AuditStepHost, the listener stays null and
        // changes are not reported.
        if (context instanceof AuditStepHost) {
            contactListener = (AuditStepHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two sources use different keys: "contact_info" in the arguments and
        // "key_contact_info" in saved state. First creation requires arguments to be set, or
        // getArguments returns null.
        if (savedInstanceState == null) {
            contactInfo = getArguments().getParcelable("contact_info");
        } else {
            contactInfo = savedInstanceState.getParcelable("key_contact_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * The subclass layout must contain all three ids; a missing one gives a null view and the next
     * call fails.
     */
    protected void bindViews(View view) {
        emailInput = view.findViewById(R.id.personal_audit_email_address);
        emailInput.setErrorEnable(true);
        emailInput.getEditText().addTextChangedListener(validateWatcher);
        emailInput.requestFocus();

        contactAddressInput = view.findViewById(R.id.personal_audit_contact_address);
        contactAddressInput.setErrorEnable(true);
        contactAddressInput.getEditText().addTextChangedListener(validateWatcher);

        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
    }

    protected abstract void onInputChanged();

    /**
     * Overwrites the fields of the existing contactInfo in place, so it relies on onCreate having
     * set it.
     */
    protected void fillContactInfo(String email,
                                   String contactAddress,
                                   String countryCode,
                                   String callingCode,
                                   String phoneNumber,
                                   String verifyCode) {
        contactInfo.setEmailAddress(email);
        contactInfo.setContactAddress(contactAddress);
        contactInfo.setPhoneCountryCode(countryCode);
        contactInfo.setCallingCode(callingCode);
        contactInfo.setMobile(phoneNumber);
        contactInfo.setVerifyCode(verifyCode);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so listenerWatcher stops calling an activity this fragment has
        // left.
        this.contactListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal pairs with the add in onResume; without it each resume would register the same
        // watcher again and fire onEntryModified several times per edit.
        emailInput.getEditText().removeTextChangedListener(listenerWatcher);
        contactAddressInput.getEditText().removeTextChangedListener(listenerWatcher);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before listenerWatcher is attached, so text filled in by refreshData is not
        // reported to the host as a user edit.
        refreshData();
        emailInput.getEditText().addTextChangedListener(listenerWatcher);
        contactAddressInput.getEditText().addTextChangedListener(listenerWatcher);
    }

    protected abstract void refreshData();

    /**
     * Sets an error only on failure and never clears it here, so a previously shown error stays
     * until something else resets it.
     */
    protected boolean validateEmail(String emailStr) {
        AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyEmail(result, emailStr);
        if (!result.valid) {
            emailInput.setError(getString(result.errorResId));
        }
        return result.valid;

    }

    /**
     * Accepts any value that verifyRequired treats as present; on failure the error is shown on
     * the contact address field.
     */
    protected boolean validateContactAddress(String contactAddress) {
        AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(result, contactAddress);
        if (!result.valid) {
            contactAddressInput.setError(getString(result.errorResId));
        }
        return result.valid;
    }
}
