/*
 * Describes a background option with text, image, tags, localized attributes and proof info, with
 * strength defaulting to 1.0 and sortNo to 1; Serializable, so Java serialization can carry it.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import java.io.Serializable

data class BackGround(
    val aiModelParams: AiModelParams? = null,
    var content: String? = "",
    val contentScreen: String? = "",
    val i18nAttr: List<I18nAttr>? = null,
    var id: String? = "",
    val imageUrl: String? = "",
    val proofInfo: List<ProofInfo>? = null,
    val sortNo: Int = 1,
    var strength: Float = 1.0F,
    val tag: List<String>? = null,
    var title: String? = ""
):INonProguard, Serializable
