/*
 * Mutable holder for a share button's style, place, icon address and resource kind, built with a
 * no-argument constructor and filled by setting its fields; isLottie reads resourceType, not type,
 * and the companion supplies the share-place keys.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * ai生图分享按钮资源
 * text2img_rs_share:文生图结果页
 * img2img_rs_share:图生图结果页
 */
class AIShareButtonStyleResp constructor(): INonProguard {
    /**
     * lottie、static_img
     */
    var type: String? = ""

    /**
     * output_result_share:生图结果页底部分享
     * component_details_share:组件、详情页分享
     */
    var location: String? = ""

    /**
     * 配置的资源地址
     */
    var icon: String? = ""

    /**
     * lottie:json下载资源在进行缓存(lottie动画)
     * static_img:静态图片直接在服务器缓存
     */
    var resourceType: String? = ""
    /**
     * True only when resourceType equals "lottie" exactly; a null or empty value gives false,
     * since the literal sits on the left of the comparison.
     */
    fun isLottie() = "lottie" == resourceType

    companion object {
        val text2img_rs_share = "text2img_rs_share"
        val text2img_details_share = "text2img_details_share"
        val img2img_details_share = "img2img_details_share"
        val img2img_rs_share = "img2img_rs_share"
        val avatar_rs_share = "avatar_rs_share"
        val avatar_details_share = "avatar_details_share"
        val avatar_faceswap_rs_share = "avatar_faceswap_rs_share"
        val avatar_faceswap_details_share = "avatar_faceswap_details_share"
    }
}
