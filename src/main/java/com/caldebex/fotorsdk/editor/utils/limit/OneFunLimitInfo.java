/*
 * Value that pairs one feature type with its own limit type. FunLimitManager uses the enum's
 * name() as this entry's counter key and checks these entries before any group. Equality and
 * hashing cover both fields, so two entries are equal only when both their type and their limit
 * type match.
 */
package com.caldebex.fotorsdk.editor.utils.limit;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;

public final class OneFunLimitInfo {

    private final FotorFeaturesFactory.FeatureType type;
    private final int limitType;

    public OneFunLimitInfo(final FotorFeaturesFactory.FeatureType type, final int limitType) {
        this.type = type;
        this.limitType = limitType;
    }

    public final int getLimitType() {
        return this.limitType;
    }

    public final FotorFeaturesFactory.FeatureType getType() {
        return this.type;
    }

    /**
     * The same instance is equal at once; otherwise type is compared by identity, which is exact
     * for enum constants.
     */
    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof OneFunLimitInfo)) {
                return false;
            }
            final OneFunLimitInfo oneFunLimitInfo = (OneFunLimitInfo)o;
            if (this.type != oneFunLimitInfo.type) {
                return false;
            }
            if (this.limitType != oneFunLimitInfo.limitType) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on type, so a null type throws NullPointerException here.
        return this.type.hashCode() * 31 + Integer.hashCode(this.limitType);
    }

    @Override
    public String toString() {
        final FotorFeaturesFactory.FeatureType type = this.type;
        final int limitType = this.limitType;
        return "OneFunLimitInfo(type=" + (Object)type + ", limitType=" + limitType + ")";
    }
}
