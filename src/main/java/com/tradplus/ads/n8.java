package com.tradplus.ads;

/** The adult model release form: address, phone and identity document on top of ak4. */
public interface n8 extends ak4 {
    /** Identity number. */
    String F();

    /** Name of the other identity document. */
    String F1();

    /** Other-document name error. */
    void L0(boolean showError);

    /** Address error. */
    void N2(boolean showError);

    /** Phone number. */
    String O1();

    /** Identity number error. */
    void O3(boolean showError);

    /** Shows the document type as not chosen yet. */
    void P(boolean show);

    /** Address. */
    String P0();

    /** Shows the chosen document type. */
    void k1(int documentType);

    /** Phone error. */
    void t4(boolean showError);
}
