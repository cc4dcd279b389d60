/*
 * Pairs a type string with a count num. It is Serializable so instances can pass through Java
 * serialization, and type stays null until set.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiChannelConsumptionConfig implements INonProguard, java.io.Serializable {
    private int num;
    private String type;

    public final int getNum() {
        return this.num;
    }

    public final String getType() {
        return this.type;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
