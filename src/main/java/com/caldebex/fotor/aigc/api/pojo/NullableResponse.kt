package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.fotorsdk.api.pojo.BaseModel

/** A reply whose data may be missing; only its status and code are read. */
class NullableResponse : BaseModel<Any?>()
