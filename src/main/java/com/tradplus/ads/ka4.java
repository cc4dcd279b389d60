package com.tradplus.ads;

/** What the personal-domain screens ask of their host activity. */
public interface ka4 {
    /** A valid domain was entered: confirm and save it. */
    void s2(String uriStr);

    /** Share the user's card with this domain. */
    void T3(String domainUrl);
}
