package com.tradplus.ads;

import android.net.Uri;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;

/**
 * Screen of a model release form, as its presenter drives it. Each error setter gets true only
 * for the first failing field of a check.
 */
public interface ak4 {
    /** Shows an error message (string resource). */
    void A(int msg);

    /** Name field error. */
    void A1(boolean showError);

    /** Selects the model's sex. */
    void N1(int sex);

    /** Photo error. */
    void O(boolean showError);

    /** Fills the form from a release already on file. */
    void O0(PortraitRightDetailEntity.ModelReleaseInfoBean info);

    /** Birth date error. */
    void W0(boolean showError);

    /** The model name typed in. */
    String X2();

    /** The upload starts: show its progress. */
    void a5();

    /** Shows the birth date. */
    void i4(int year, int month, int day);

    /** Shows the signature image at path. */
    void l1(String path);

    /** Opens the date picker. */
    void o0();

    /** The release was submitted. */
    void q2();

    /** Signature error. */
    void r3(boolean showError);

    /** Refreshes the form. */
    void w();

    /** The login expired. */
    void w3();

    /** Shows the model's photo. */
    void z0(Uri photoUri);
}
