/*
 * Holds a firstSightTime long, which is zero until set, and a type string that starts empty rather
 * than null. Both have plain getters and setters, and toString prints the two values.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SubscribePageEnterTimeResp implements INonProguard {
    private long firstSightTime;
    private String type = "";

    public final long getFirstSightTime() {
        return this.firstSightTime;
    }

    public final String getType() {
        return this.type;
    }

    public final void setFirstSightTime(long firstSightTime) {
        this.firstSightTime = firstSightTime;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SubscribePageEnterTimeResp(firstSightTime=" + this.firstSightTime + ", type=" + this.type + ")";
    }
}
