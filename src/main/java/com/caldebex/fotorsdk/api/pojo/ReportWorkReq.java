/*
 * Report request pairing an int reason with a work id, both set by the constructor and changeable
 * through the setters.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ReportWorkReq implements INonProguard {
    private int reason;
    private String work_id;

    public ReportWorkReq(int reason, String work_id) {
        this.reason = reason;
        // Stored as given; unlike LikeReq, no null check is made on work_id.
        this.work_id = work_id;
    }

    public final int getReason() {
        return this.reason;
    }

    public final String getWork_id() {
        return this.work_id;
    }

    public final void setReason(int reason) {
        this.reason = reason;
    }

    public final void setWork_id(String work_id) {
        this.work_id = work_id;
    }
}
