package com.caldebex.fotor.aigc.api

import com.caldebex.fotorsdk.api.WebUrls

/** Web pages that the AI tools open in the in-app browser. */
object BaseApiConstants {

    /** FAQ of the image-to-image and image-to-video generators. */
    @JvmStatic
    fun getAIImg2ImgCreateFaqUrl(): String = WebUrls.getFaqUrl("img2img")

    /** How minting an AI image works. */
    @JvmStatic
    fun getNftMintDocUrl(): String = WebUrls.getFaqUrl("nft_mint")
}
