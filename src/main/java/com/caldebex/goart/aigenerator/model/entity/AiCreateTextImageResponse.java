/*
 * Binds BaseModel to AiCreateTextImageEntity in a final subclass that adds no members.
 */
package com.caldebex.goart.aigenerator.model.entity;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiCreateTextImageResponse extends BaseModel<AiCreateTextImageEntity> implements INonProguard {
}
