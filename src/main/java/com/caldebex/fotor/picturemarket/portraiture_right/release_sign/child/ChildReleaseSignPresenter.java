/*
 * Checks the child-form fields on top of the base validation, and keeps the guardian's relation
 * and ID type in the shared signEntity. Validation checks every field instead of stopping at the
 * first failure, so all the errors are marked at once. Each non-empty trimmed value is written
 * into the entity. The click handlers pass the stored value to the view's selectors, and the
 * change handlers store the new choice and toggle the matching extra field.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.child;

import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignPresenter;
import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelRelationInfo;
import com.tradplus.ads.ChildReleaseFormView;

public class ChildReleaseSignPresenter extends ModelReleaseSignPresenter<ChildReleaseFormView> {


    ChildReleaseSignPresenter(ChildReleaseFormView view) {
        super(view);
    }

    @Override
    public boolean validateExtraFields(boolean isValid) {
        boolean isValidate = isValid;
        // The birth date is read from the entity, not the view, so it must have been set there
        // earlier.
        if (TextUtils.isEmpty(signEntity.getModelBirth())) {
            view.showBirthError(shouldShowError());
            isValidate = false;
        }

        // Trimming makes whitespace-only input count as empty.
        String name = view.getAgentName().trim();
        if (TextUtils.isEmpty(name)) {
            view.setAgentNameError(shouldShowError());
            isValidate = false;
        } else {
            signEntity.setAgentFirstName(name);
        }

        String address = view.getAddress().trim();
        if (TextUtils.isEmpty(address)) {
            view.setAddressError(shouldShowError());
            isValidate = false;
        } else {
            signEntity.setAgentAddress(address);
        }

        String phone = view.getAgentPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            view.setPhoneError(shouldShowError());
            isValidate = false;
        } else {
            signEntity.setAgentMobile(phone);
        }

        // Relation text is required only when the stored relation is 2, the same test that shows
        // its fragment in onRelationChanged.
        if (signEntity.getAgentRelation() == 2) {
            String relationOther = view.getRelationOther().trim();
            if (TextUtils.isEmpty(relationOther)) {
                view.setRelationOtherError(shouldShowError());
                isValidate = false;
            } else {
                signEntity.setAgentRelationOther(relationOther);
            }
        }

        // The ID name is required only for type -1, matching setIdNameVisible(idType == -1), so
        // the field is required exactly when it is shown.
        if (signEntity.getAgentIdType() == -1) {
            String idName = view.getIdName().trim();
            if (TextUtils.isEmpty(idName)) {
                view.setIdNameError(shouldShowError());
                isValidate = false;
            } else {
                signEntity.setAgentIdName(idName);
            }
        }

        String idNumber = view.getIdNumber().trim();
        if (TextUtils.isEmpty(idNumber)) {
            view.setIdNumberError(shouldShowError());
            isValidate = false;
        } else {
            signEntity.setAgentIdNumber(idNumber);
        }

        return isValidate;
    }

    public void onRelationClick() {
        // Passes the stored relation so the selector opens on the current choice.
        int relation = signEntity.getAgentRelation();
        view.showRelationSelector(relation);
    }

    public void onIdTypeClick() {
        int idType = signEntity.getAgentIdType();
        view.showIdTypeSelector(idType);
    }

    public void onIdTypeChanged(int idType) {
        // Stores the new type before toggling the view, so a later validation sees the same value
        // that decided visibility.
        signEntity.setAgentIdType(idType);
        view.setIdNameVisible(idType == -1);
    }

    public void onRelationChanged(ModelRelationInfo relationInfo) {
        signEntity.setAgentRelation(relationInfo.type);
        view.setRelationOtherVisible(relationInfo.type == 2);
    }
}
