package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The user's portfolio address: the domain prefix, the unique part the user chose, and whether
 * one is set yet.
 */
public class AccountDomainInfo implements INonProguard {
    private String domainName;
    private String uniqueUri;
    private boolean setUniqueUri;

    public String getDomainName() {
        return domainName;
    }

    public String getUniqueUri() {
        return uniqueUri;
    }

    public boolean isSetUniqueUri() {
        return setUniqueUri;
    }
}
