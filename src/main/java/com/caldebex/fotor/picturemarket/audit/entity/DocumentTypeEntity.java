package com.caldebex.fotor.picturemarket.audit.entity;

/**
 * A kind of identity document (0 id card, 1 passport, 2 driver licence, -1 other) and its label.
 */
public class DocumentTypeEntity {
    public int documentType;
    public String documentValue;

    public DocumentTypeEntity(int documentType, String documentValue) {
        this.documentType = documentType;
        this.documentValue = documentValue;
    }
}
