package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * 返回创作次数
 */
public final class AiCreateCountResponse extends BaseModel<AiCreateCountEntity> implements INonProguard {

}
