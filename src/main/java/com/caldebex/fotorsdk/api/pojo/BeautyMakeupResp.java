/*
 * Types the common response envelope whose data is one creative detail.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class BeautyMakeupResp extends BaseModel<AiGeneratorCreativeDetail> {

}
