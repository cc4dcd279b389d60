package com.tradplus.ads;

/** The child model release form: the agent (guardian) and the relation on top of ModelReleaseFormView. */
public interface ChildReleaseFormView extends ModelReleaseFormView {
    /** Opens the identity document type selector. */
    void showIdTypeSelector(int idType);

    /** Opens the relation selector. */
    void showRelationSelector(int relationType);

    /** Agent name. */
    String getAgentName();

    /** Agent name error. */
    void setAgentNameError(boolean scroll);

    /** Address. */
    String getAddress();

    /** Address error. */
    void setAddressError(boolean scroll);

    /** Agent phone. */
    String getAgentPhone();

    /** Phone error. */
    void setPhoneError(boolean scroll);

    /** Shows or hides the "other relation" field. */
    void setRelationOtherVisible(boolean visible);

    /** The other relation typed in. */
    String getRelationOther();

    /** Other-relation error. */
    void setRelationOtherError(boolean scroll);

    /** Shows or hides the identity document name field (it also clears the identity number). */
    void setIdNameVisible(boolean isVisible);

    /** Identity document name. */
    String getIdName();

    /** Identity document name error. */
    void setIdNameError(boolean scroll);

    /** Identity number. */
    String getIdNumber();

    /** Identity number error. */
    void setIdNumberError(boolean scroll);
}
