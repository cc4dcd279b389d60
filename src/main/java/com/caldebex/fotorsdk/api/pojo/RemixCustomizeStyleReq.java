/*
 * Request body with one style id string, empty by default; the setter may store any value, null
 * included.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class RemixCustomizeStyleReq implements INonProguard {

    private String styleId = "";

    public final String getStyleId() {
        return this.styleId;
    }

    public final void setStyleId(String styleId) {
        this.styleId = styleId;
    }
}
