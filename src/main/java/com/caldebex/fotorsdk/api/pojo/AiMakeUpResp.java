/*
 * Types the common response envelope whose data is a list of makeup categories.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class AiMakeUpResp extends BaseModel<List<AiMakeUpCategory>> implements INonProguard {

}
