/*
 * Binds BaseModel to a TagPageWrapper whose payload is a list of AiTagEntity, and adds no members.
 */
package com.caldebex.goart.aigenerator.model.entity;

import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class RecommendAiTagResponse extends BaseModel<TagPageWrapper<List<? extends AiTagEntity>>> implements INonProguard {
}
