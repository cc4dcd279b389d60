/*
 * Serializable issuer record: a display name and an avatar image URL, both nullable.
 */
package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

data class Issuer(
        //发行者名
        val name: String?,
        //发行者头像地址
        val imgUrl: String?) : Serializable
