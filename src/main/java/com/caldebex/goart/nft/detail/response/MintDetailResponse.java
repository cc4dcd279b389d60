/*
 * Response wrapper whose BaseModel payload is a MintDetail; it declares no members of its own.
 */
package com.caldebex.goart.nft.detail.response;

import com.caldebex.fotor.aigc.api.pojo.MintDetail;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class MintDetailResponse extends BaseModel<MintDetail> implements INonProguard {
}
