/*
 * Extends the release-signing view with the data-entry form for a child's release: getters return
 * the entered text, error setters mark individual fields invalid, and selector methods open
 * pickers seeded with an int code.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign.child;

import com.caldebex.fotor.picturemarket.portraiture_right.release_sign.ModelReleaseSignView;

public interface ChildReleaseSignView extends ModelReleaseSignView {

    /**
     * Every error setter in this interface takes the same scroll flag, which the caller chooses
     * per call.
     */
    void setRelationOtherError(boolean scroll);

    String getAgentName();

    String getIdNumber();

    String getIdName();

    String getRelationOther();

    String getAddress();

    String getAgentPhone();

    void showIdTypeSelector(int idType);

    void showRelationSelector(int relation);

    void setAgentNameError(boolean scroll);

    void setRelationOtherVisible(boolean visible);

    void setIdNumberError(boolean scroll);

    void setAddressError(boolean scroll);

    void setPhoneError(boolean scroll);

    void setIdNameError(boolean scroll);

}
