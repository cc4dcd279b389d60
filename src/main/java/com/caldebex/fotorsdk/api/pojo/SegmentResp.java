/*
 * Adds two URL strings, mask_url and image_url, to BaseModel. Both start as empty strings rather
 * than null, but the setters accept any value, null included.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SegmentResp extends com.caldebex.fotorsdk.api.BaseModel implements INonProguard {
    private String mask_url = "";
    private String image_url = "";

    public final String getImage_url() {
        return this.image_url;
    }

    public final String getMask_url() {
        return this.mask_url;
    }

    public final void setImage_url(String imageUrl) {
        this.image_url = imageUrl;
    }

    public final void setMask_url(String maskUrl) {
        this.mask_url = maskUrl;
    }

    @Override
    public String toString() {
        // Prints only this class's two fields; no BaseModel state is included.
        return "SegmentResp(mask_url=" + this.mask_url + ", image_url=" + this.image_url + ")";
    }
}
