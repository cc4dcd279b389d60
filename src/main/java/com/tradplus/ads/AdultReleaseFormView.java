package com.tradplus.ads;

/** The adult model release form: address, phone and identity document on top of ModelReleaseFormView. */
public interface AdultReleaseFormView extends ModelReleaseFormView {
    /** Identity number. */
    String getIdNumber();

    /** Name of the other identity document. */
    String getIdName();

    /** Other-document name error. */
    void showIdNameError(boolean showError);

    /** Address error. */
    void showAddressError(boolean showError);

    /** Phone number. */
    String getPhone();

    /** Identity number error. */
    void showIdNumberError(boolean showError);

    /** Adds (true) or removes (false) the field for the name of the other identity document. */
    void showIdNameField(boolean show);

    /** Address. */
    String getAddress();

    /** Opens the identity document type selector with this type chosen. */
    void showIdTypeSelector(int documentType);

    /** Phone error. */
    void showPhoneError(boolean showError);
}
