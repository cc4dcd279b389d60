package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * The server's answer with the subscribe page's content.
 */
public class DesignPageInfoResp extends BaseModel implements INonProguard {
    public DesignProPageData data;
}
