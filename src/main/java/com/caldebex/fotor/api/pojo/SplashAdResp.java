package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

import java.util.List;

/**
 * The launch promotions the server offers.
 */
public class SplashAdResp extends BaseModel implements INonProguard {
    public List<SplashAdInfo> data;
}
