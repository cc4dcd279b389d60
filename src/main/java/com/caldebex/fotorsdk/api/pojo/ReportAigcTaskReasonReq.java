/*
 * Request body with one report type string, stored as given by the constructor or setter with no
 * null check.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ReportAigcTaskReasonReq implements INonProguard {
    private String reportType;

    public ReportAigcTaskReasonReq(String reportType) {
        this.reportType = reportType;
    }

    public final String getReportType() {
        return this.reportType;
    }

    public final void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
