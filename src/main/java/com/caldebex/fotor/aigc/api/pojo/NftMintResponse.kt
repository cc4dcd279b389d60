package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.fotorsdk.api.pojo.BaseModel

/** Reply to a mint request: the new cast and token ids. */
class NftMintResponse : BaseModel<NftMintResult>()
