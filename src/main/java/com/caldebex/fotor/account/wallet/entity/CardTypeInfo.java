/*
 * Plain holder pairing an integer card type code with its display name.
 */
package com.caldebex.fotor.account.wallet.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CardTypeInfo implements INonProguard {
    private String cardTypeName;
    private int type;

    /**
     * Lets the object be filled field by field through the setters; the other constructor sets
     * both fields in one step.
     */
    public CardTypeInfo(){}

    public CardTypeInfo(int type, String cardTypeName) {
        this.type = type;
        this.cardTypeName = cardTypeName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public int getType() {
        return type;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
