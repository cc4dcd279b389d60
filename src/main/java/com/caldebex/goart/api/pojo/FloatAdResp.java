/*
 * Response wrapper whose BaseModel payload is a FloatAd; it adds no members of its own.
 */
package com.caldebex.goart.api.pojo;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class FloatAdResp extends BaseModel<FloatAd> implements INonProguard {
}
