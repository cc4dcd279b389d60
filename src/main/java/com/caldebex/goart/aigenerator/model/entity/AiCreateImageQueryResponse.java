/*
 * Binds BaseModel to AiCreateImageQueryEntity in a final subclass that adds no members.
 */
package com.caldebex.goart.aigenerator.model.entity;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiCreateImageQueryResponse extends BaseModel<AiCreateImageQueryEntity> implements INonProguard {
}
