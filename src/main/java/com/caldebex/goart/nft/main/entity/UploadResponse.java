/*
 * Response wrapper carrying an UploadResult as its BaseModel payload.
 */
package com.caldebex.goart.nft.main.entity;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class UploadResponse extends BaseModel<UploadResult> implements INonProguard {
}
