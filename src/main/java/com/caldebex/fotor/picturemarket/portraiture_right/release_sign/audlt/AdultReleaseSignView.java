/*
 * Adds address, mobile and ID name and number fields to the release-sign view, each getter paired
 * with a method that sets that field's error state.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.audlt;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignView;

public interface AdultReleaseSignView extends ModelReleaseSignView {

    String getAddress();

    void showAddressError(boolean error);

    String getMobile();

    void showPhoneError(boolean error);

    String getIdName();

    void showIdNameError(boolean error);

    String getIdNumber();

    void showIdNumberError(boolean error);

}
