package com.caldebex.fotorsdk.paid;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * One store pack as the store init response lists it (Store2InitData.resources), also built from a
 * Store2ListBean. PaidResourcesList and PaidResourceManager key it by getPackId().
 */
public class Store2InitResource implements INonProguard {
    public long id;
    public long tid;
    public long createTime;
    public String productId;
    public int isPro;            // 0 free, 1 paid
    public String type;
    public int versionCode;
    public String pkgCover;
    public String sceneColor;
    public String downloadUrl;
    public boolean enable;
    public boolean shopEnable;
    public boolean needForceUpdate;

    /**
     * Same rule as Store2ListBean: tid when positive, otherwise id.
     */
    public long getPackId() {
        return (tid > 0) ? tid : id;
    }

    /**
     * Only isPro == 1 counts as paid.
     */
    public boolean isPaidResource() {
        return isPro == 1;
    }

    public String getProductId() {
        return productId;
    }
}
