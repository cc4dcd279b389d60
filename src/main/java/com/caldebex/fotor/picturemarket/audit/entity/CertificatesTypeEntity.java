/*
 * Pairs an integer certificate type with its string value in public fields, and is marked
 * INonProguard.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CertificatesTypeEntity implements INonProguard {
    public int certificatesType;
    public String certificatesValue;

    public CertificatesTypeEntity(int certificatesType, String certificatesValue) {
        this.certificatesType = certificatesType;
        this.certificatesValue = certificatesValue;
    }
}
