/*
 * Response model whose payload, typed through BaseModel, is a list of ChangeHairStyle entries.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class ChangeHairResp extends BaseModel<List<ChangeHairStyle>> implements INonProguard {
}
