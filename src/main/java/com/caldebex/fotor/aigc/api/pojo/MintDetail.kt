package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * The cast (mint) information of a minted work, as /api/nft/cast-info returns it; nothing reads
 * its fields yet, so it carries none.
 */
class MintDetail : INonProguard
