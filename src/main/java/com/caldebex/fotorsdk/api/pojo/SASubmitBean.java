/*
 * Holds one validatePosition string, empty by default. The setter stores any value, null included,
 * so readers cannot rely on it staying non-null.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SASubmitBean implements INonProguard {
    private String validatePosition = "";

    public final String getValidatePosition() {
        return this.validatePosition;
    }

    public final void setValidatePosition(String validatePosition) {
        this.validatePosition = validatePosition;
    }
}
