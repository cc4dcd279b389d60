/*
 * Serializable pair of an image URL and its resolution text, both nullable.
 */
package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

data class ImgInfo(
        //图片URL
        val url: String?,
        //图片分辨率
        val size: String?) : Serializable
