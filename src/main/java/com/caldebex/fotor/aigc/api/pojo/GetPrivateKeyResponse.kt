package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.fotorsdk.api.pojo.BaseModel

/** Reply carrying the user's wallet keys. */
class GetPrivateKeyResponse : BaseModel<GetPrivateKeyEntity>()
