package com.tradplus.ads;

/** The child model release form: the agent (guardian) and the relation on top of ak4. */
public interface bg0 extends ak4 {
    /** Opens the identity document type selector. */
    void B2(int idType);

    /** Opens the relation selector. */
    void I1(int relationType);

    /** Agent name. */
    String h2();

    /** Agent name error. */
    void H3(boolean scroll);

    /** Address. */
    String E();

    /** Address error. */
    void Z0(boolean scroll);

    /** Agent phone. */
    String J1();

    /** Phone error. */
    void G1(boolean scroll);

    /** Shows or hides the "other relation" field. */
    void Y2(boolean visible);

    /** The other relation typed in. */
    String j1();

    /** Other-relation error. */
    void I(boolean scroll);

    /** Shows the document type as not chosen yet. */
    void P(boolean isVisible);

    /** Identity number. */
    String D0();

    /** Identity number error. */
    void P1(boolean scroll);

    /** Identity document name. */
    String x1();

    /** Identity document name error. */
    void l4(boolean scroll);
}
