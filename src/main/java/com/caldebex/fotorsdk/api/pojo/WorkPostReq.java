/*
 * Request body carrying a work id and a brief text. The only constructor takes them in the order
 * workId, brief, and the setters can replace either value later.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class WorkPostReq implements INonProguard {
    private String brief;
    private String workId;

    public WorkPostReq(String workId, String brief) {
        this.workId = workId;
        this.brief = brief;
    }

    public final String getBrief() {
        return this.brief;
    }

    public final String getWorkId() {
        return this.workId;
    }

    public final void setBrief(String brief) {
        this.brief = brief;
    }

    public final void setWorkId(String workId) {
        this.workId = workId;
    }
}
