/*
 * Fixes BaseModel's type parameter to AiEffectsResult, so Gson decodes into that class.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class AiEffectsRep extends BaseModel<AiEffectsResult> {
}
