package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.PageWrapper

/** One page of the mint coin records. */
class MintRecordResponse : BaseModel<PageWrapper<List<MintCoinRecord>>>()
