package com.caldebex.fotor.post.official;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Server answer holding one page of official posts.
 */
public class PgcServerResponse extends BaseModel implements INonProguard {
    public PgcResponseData data;
}
