/*
 * Gson-mapped bean exposing one integer purchase count.
 */
package com.caldebex.goart.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.annotations.SerializedName;

public final class UserPurChaseBean implements INonProguard {
    /**
     * The Java field name differs from the JSON key, so this annotation binds them.
     */
    @SerializedName("purchaseCount")
    private int userPurchaseNumber;

    public final int getUserPurchaseNumber() {
        return userPurchaseNumber;
    }
}
