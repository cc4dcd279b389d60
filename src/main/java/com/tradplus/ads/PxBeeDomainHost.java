package com.tradplus.ads;

/** What the personal-domain screens ask of their host activity. */
public interface PxBeeDomainHost {
    /** A valid domain was entered: confirm and save it. */
    void confirmDomain(String uriStr);

    /** Share the user's card with this domain. */
    void shareDomainCard(String domainUrl);
}
