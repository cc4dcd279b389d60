package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;
import com.google.gson.JsonElement;

/**
 * The home screen's resources, kept as the server sends them (nothing reads into them yet) and
 * stamped with the language they were fetched under.
 */
public class HomeResouceResp extends BaseModel implements INonProguard {
    public JsonElement data;
    public String language;
}
