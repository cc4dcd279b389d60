/*
 * Response wrapper carrying a MintConfigResult as its BaseModel payload, with nothing added.
 */
package com.caldebex.goart.nft.manager.entity;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class MintConfigResponse extends BaseModel<MintConfigResult> implements INonProguard {
}
