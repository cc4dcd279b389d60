package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.fotorsdk.api.pojo.BaseModel

/** Reply to a wallet change (apply, import, trusteeship): the user's wallet state after it. */
class NftWalletApplyResponse : BaseModel<UserNftInfo>()
