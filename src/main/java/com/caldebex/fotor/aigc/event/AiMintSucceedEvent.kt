package com.caldebex.fotor.aigc.event

/** Posted when an AI image of taskId was minted: castId and tokenId name the minted asset. */
class AiMintSucceedEvent(val taskId: String?, val castId: Long, val tokenId: String)
