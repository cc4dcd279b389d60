/*
 * Contact step of the audit form for the variant without SMS verification: it collects email,
 * address and a telephone number with a selectable area. Next is enabled only when all three
 * fields are non-empty. submitContact saves contactInfo to the listener, then validates every
 * field and advances with nextStep(1). The area is picked in AreaSelectorFragment and comes back
 * through onAreaSelected, which updates the country and calling codes in contactInfo and the area
 * label. Any verify code already in contactInfo is passed through unchanged.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class AuditContactFragment extends BaseContactFragment implements View.OnClickListener {

    public static AuditContactFragment newInstance(AuditContactInfo contactInfo) {
        Bundle args = new Bundle();
        args.putParcelable("contact_info", contactInfo);
        AuditContactFragment fragment = new AuditContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FotorEditText telephoneEdit;
    private FotorTextView telephoneErrorView;

    private FotorTextView areaSelectorView;

    /**
     * Uses the same phone check as the mobile variant and writes the error message resource into
     * the error view when the number is invalid.
     */
    private boolean validateTelephone(String telephone) {
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPhone(verifyResult, telephone);
        if (!verifyResult.valid) {
            telephoneErrorView.setText(verifyResult.errorResId);
        }
        return verifyResult.valid;
    }

    /**
     * The telephone is stored untrimmed in the mobile slot of contactInfo, and the existing verify
     * code is kept as it is.
     */
    private void saveContact() {
        String email = emailInput.getEditText().getText().toString().trim();
        String address = contactAddressInput.getEditText().getText().toString().trim();
        String other = telephoneEdit.getText().toString();
        fillContactInfo(email, address, contactInfo.getPhoneCountryCode(), contactInfo.getCallingCode(), other, contactInfo.getVerifyCode());
    }

    /**
     * The contact info reaches the listener before validation, so the input is kept even when a
     * field fails.
     */
    private void submitContact() {
        if (contactListener != null) {
            String email = emailInput.getEditText().getText().toString().trim();
            String address = contactAddressInput.getEditText().getText().toString().trim();
            String telephone = telephoneEdit.getText().toString().trim();
            fillContactInfo(email, address, contactInfo.getPhoneCountryCode(), contactInfo.getCallingCode(), telephone, contactInfo.getVerifyCode());
            contactListener.saveContactInfo(contactInfo);
            boolean emailVerify = validateEmail(email);
            boolean addressVerify = validateContactAddress(address);
            boolean otherVerify = validateTelephone(telephone);
            // All three checks run first, so each invalid field shows its error before the results
            // are combined.
            boolean result = emailVerify && addressVerify && otherVerify;
            if (result) {
                contactListener.nextStep(1);
            }
        }
    }

    public void saveAndNotify() {
        saveContact();
        if (contactListener != null) {
            contactListener.saveContactInfo(contactInfo);
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Next is bound here and starts disabled; onInputChanged enables it once email, address
        // and telephone are all non-empty.
        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        telephoneEdit = (FotorEditText) view.findViewById(R.id.other_telephone_et);
        telephoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any telephone edit re-evaluates Next and clears the previous error.
                onInputChanged();
                telephoneErrorView.setText("");
            }
        });
        telephoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits the form and returns true, consuming the action; any other action
                // is left unhandled.
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        submitContact();
                        handled = true;
                        break;
                }
                return handled;
            }
        });
        telephoneErrorView = (FotorTextView) view.findViewById(R.id.other_telephone_error);
        areaSelectorView = (FotorTextView) view.findViewById(R.id.telephone_area_selector);
        areaSelectorView.setOnClickListener(this);
    }

    /**
     * Updates both codes in contactInfo and the area label. For example, country code "US" with
     * phone code "1" shows "US +1".
     */
    public void onAreaSelected(AreaEntity areaEntity) {
        contactInfo.setPhoneCountryCode(areaEntity.getCountryCode());
        contactInfo.setCallingCode(areaEntity.getPhoneCode());
        areaSelectorView.setText(contactInfo.getPhoneCountryCode() + " +" + contactInfo.getCallingCode());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit_contact;
    }

    @Override
    protected void refreshData() {
        // listenerWatcher is attached after the telephone field is filled, so restoring the saved
        // value does not trigger it.
        emailInput.getEditText().setText(contactInfo.getEmailAddress());
        contactAddressInput.getEditText().setText(contactInfo.getContactAddress());
        telephoneEdit.setText(contactInfo.getMobile());
        areaSelectorView.setText(contactInfo.getPhoneCountryCode() + " +" + contactInfo.getCallingCode());
        telephoneEdit.addTextChangedListener(listenerWatcher);
    }

    @Override
    public void onInputChanged() {
        String email = emailInput.getEditText().getText().toString().trim();
        String address = contactAddressInput.getEditText().getText().toString().trim();
        String telephone = telephoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(telephone)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_audit_next_btn:
                submitContact();
                break;
            case R.id.telephone_area_selector:
                // Opens the area picker with the current country code so it can show the existing
                // choice; the result arrives in onAreaSelected.
                AreaSelectorFragment.show(1, contactInfo.getPhoneCountryCode(), getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps contactInfo in step with the fields whenever the fragment leaves the foreground.
        saveContact();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveContact();
        // Stores the updated contactInfo under key_contact_info.
        outState.putParcelable("key_contact_info", contactInfo);
    }

}
