/*
 * Mutable holder for one id string, which starts empty rather than null, so getId returns a string
 * until setId changes it.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SearchFeaturesResp implements INonProguard {
    private String id = "";
    
    public SearchFeaturesResp() {
        super();
    }
    
    public final String getId() {
        return id;
    }
    
    public final void setId(String id) {
        this.id = id;
    }
}
