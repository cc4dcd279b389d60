package com.tradplus.ads;

import android.net.Uri;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;

/**
 * Screen of a model release form, as its presenter drives it. Each error setter gets true only
 * for the first failing field of a check.
 */
public interface ModelReleaseFormView {
    /** Shows an error message (string resource). */
    void showError(int msg);

    /** Name field error. */
    void showNameError(boolean showError);

    /** Opens the sex picker on the model's sex. */
    void showSexPicker(int sex);

    /** Photo error. */
    void showPhotoError(boolean showError);

    /** Fills the form from a release already on file. */
    void showReleaseInfo(PortraitRightDetailEntity.ModelReleaseInfoBean info);

    /** Birth date error. */
    void showBirthError(boolean showError);

    /** The model name typed in. */
    String getModelName();

    /** The upload starts: show its progress. */
    void showUploadProgress();

    /** Opens the date picker on the birth date. */
    void showDatePicker(int year, int month, int day);

    /** Shows the signature image at path. */
    void showSignature(String path);

    /** Opens the signature pad. */
    void openSignaturePad();

    /** The release was submitted. */
    void onReleaseSubmitted();

    /** Signature error. */
    void showSignatureError(boolean showError);

    /** Asks whether to leave the unfinished form. */
    void showQuitAlert();

    /** The login expired. */
    void onLoginExpired();

    /** Shows the model's photo. */
    void showPhoto(Uri photoUri);
}
