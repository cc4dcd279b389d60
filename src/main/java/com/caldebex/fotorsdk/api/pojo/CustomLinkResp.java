/*
 * Wraps one customerLink string, given at construction and replaceable through the setter. There
 * is no no-argument constructor.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class CustomLinkResp implements INonProguard {
    private String customerLink;

    public CustomLinkResp(String customerLink) {
        this.customerLink = customerLink;
    }

    public final String getCustomerLink() {
        return this.customerLink;
    }

    public final void setCustomerLink(String customerLink) {
        this.customerLink = customerLink;
    }
}
