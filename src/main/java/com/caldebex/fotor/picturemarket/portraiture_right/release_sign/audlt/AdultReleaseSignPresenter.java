/*
 * Adds the adult-only checks to the shared release presenter: address, phone, birth date, the
 * document name when the ID type is -1, and the ID number. Each value is copied into the post
 * entity when it is not empty. It also passes the stored ID type to the selector and shows or
 * hides the name field when a new type is chosen.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.audlt;

import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignPresenter;
import com.tradplus.ads.AdultReleaseFormView;

public class AdultReleaseSignPresenter extends ModelReleaseSignPresenter<AdultReleaseFormView> {

    public AdultReleaseSignPresenter(AdultReleaseFormView view) {
        super(view);
    }

    void setIdType(int documentType) {
        signEntity.setModelIdType(documentType);
        // Only type -1 needs a typed document name; any other type hides the field.
        view.showIdNameField(documentType == -1);
    }

    @Override
    public boolean validateExtraFields(boolean extraFieldsValid) {
        // Starts from the name check's result, so a failed name keeps the form invalid; every
        // check below still runs to show its own error.
        boolean allFieldsValid = extraFieldsValid;
        String address = view.getAddress().trim();
        if (TextUtils.isEmpty(address)) {
            view.showAddressError(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelAddress(address);
        }
        String phone = view.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            view.showPhoneError(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelMobile(phone);
        }

        // The birth date is checked in the entity, where setModelBirth or restoreState put it, not
        // read from the view.
        if (TextUtils.isEmpty(signEntity.getModelBirth())) {
            view.showBirthError(shouldShowError());
            allFieldsValid = false;
        }
        // Matches setIdType: the name field is read and stored only for type -1.
        if (signEntity.getModelIdType() == -1) {
            String otherId = view.getIdName().trim();
            if (TextUtils.isEmpty(otherId)) {
                view.showIdNameError(shouldShowError());
                allFieldsValid = false;
            } else {
                signEntity.setModelIdName(otherId);
            }
        }
        String idNumber = view.getIdNumber().trim();
        if (TextUtils.isEmpty(idNumber)) {
            view.showIdNumberError(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelIdNumber(idNumber);
        }
        return allFieldsValid;
    }

    public void showIdTypeSelector() {
        view.showIdTypeSelector(signEntity.getModelIdType());
    }

}
