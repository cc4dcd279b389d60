package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.audlt;

import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignPresenter;
import com.tradplus.ads.n8;

/**
 * Adds the adult-only fields to the shared validation.
 */
public class AdultReleaseSignPresenter extends ModelReleaseSignPresenter<n8> {

    public AdultReleaseSignPresenter(n8 view) {
        super(view);
    }

    /**
     * -1 is the one type that shows the free-text document name and makes it required in
     * validateExtraFields.
     */
    void setIdType(int documentType) {
        signEntity.setModelIdType(documentType);
        view.P(documentType == -1);
    }

    @Override
    public boolean validateExtraFields(boolean extraFieldsValid) {
        boolean allFieldsValid = extraFieldsValid;
        String address = view.P0().trim();
        if (TextUtils.isEmpty(address)) {
            view.N2(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelAddress(address);
        }
        String phone = view.O1().trim();
        if (TextUtils.isEmpty(phone)) {
            view.t4(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelMobile(phone);
        }

        // The birth date is not read from the view. It exists only once setModelBirth or
        // restoreState has set it.
        if (TextUtils.isEmpty(signEntity.getModelBirth())) {
            view.W0(shouldShowError());
            allFieldsValid = false;
        }
        if (signEntity.getModelIdType() == -1) {
            String otherId = view.F1().trim();
            if (TextUtils.isEmpty(otherId)) {
                view.L0(shouldShowError());
                allFieldsValid = false;
            } else {
                signEntity.setModelIdName(otherId);
            }
        }
        String idNumber = view.F().trim();
        if (TextUtils.isEmpty(idNumber)) {
            view.O3(shouldShowError());
            allFieldsValid = false;
        } else {
            signEntity.setModelIdNumber(idNumber);
        }
        return allFieldsValid;
    }

    public void showIdTypeSelector() {
        view.k1(signEntity.getModelIdType());
    }

}
