/*
 * Serializable tag with nullable icon and name text.
 */
package com.caldebex.fotor.aigc.api.pojo

import java.io.Serializable

data class TagVo(
        val icon: String?,
        val name: String?) : Serializable
