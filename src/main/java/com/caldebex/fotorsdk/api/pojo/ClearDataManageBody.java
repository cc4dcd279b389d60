/*
 * Carries one automatic-clear flag. There is no no-argument constructor, so the flag is given at
 * creation, and the setter can change it later.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ClearDataManageBody implements INonProguard {
    private boolean autoClearStatus;

    public ClearDataManageBody(boolean autoClearStatus) {
        this.autoClearStatus = autoClearStatus;
    }

    public final boolean getAutoClearStatus() {
        return this.autoClearStatus;
    }

    public final void setAutoClearStatus(boolean autoClearStatus) {
        this.autoClearStatus = autoClearStatus;
    }
}
