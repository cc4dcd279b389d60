/*
 * Response holder for one count, aiExtenderNums, which stays zero when the field is absent.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AIExtenderNumResp implements INonProguard {
    private int aiExtenderNums;

    public final int getAiExtenderNums() {
        return this.aiExtenderNums;
    }

    public final void setAiExtenderNums(int aiExtenderNums) {
        this.aiExtenderNums = aiExtenderNums;
    }
}
