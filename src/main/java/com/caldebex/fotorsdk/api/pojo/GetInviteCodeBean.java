/*
 * Exposes one invite code string, which stays null because nothing here assigns it.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class GetInviteCodeBean implements INonProguard {
    private String inviterCode;

    public final String getInviterCode() {
        return this.inviterCode;
    }
}
