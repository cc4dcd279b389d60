/*
 * Contract the presenter uses to drive the release-sign screen: reading the entered name, showing
 * the birth date, signature, photo and release details, and toggling field errors and the submit
 * button. It also reports upload progress, errors and the result.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.net.Uri;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;

public interface ModelReleaseSignView {
    String getModelName();

    void setSex(int checkId);

    void showBirth(int year, int month, int day);

    void showSignature(String filePath);

    void showPhoto(Uri photoUri);

    void showDatePicker();

    void showReleaseInfo(PortraitRightDetailEntity.ModelReleaseInfoBean model);

    void setSubmitEnabled(boolean enabled);

    void showNameError(boolean errorState);

    void showSignatureError(boolean errorState);

    void showBirthError(boolean errorState);

    /**
     * Takes a string resource id, which both upload callbacks get from
     * ResponseCodes.getErrorMessageId.
     */
    void showError(int resId);

    void refresh();

    void showUploadProgress();

    void onReleaseSubmitted();

    void onTokenInvalid();

    void showIdTypePicker(int idType);

    void toggleIdNameInput(boolean specified);
}
