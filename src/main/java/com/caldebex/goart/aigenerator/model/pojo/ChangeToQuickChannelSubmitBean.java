/*
 * Holds a mutable list of request id strings.
 */
package com.caldebex.goart.aigenerator.model.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class ChangeToQuickChannelSubmitBean implements INonProguard {
    /**
     * Null until setRequestId stores the caller's list, which is kept as is and not copied.
     */
    private List<String> requestId;

    public final List<String> getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(List<String> list) {
        this.requestId = list;
    }
}
