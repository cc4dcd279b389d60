/*
 * Entry with id, name, sortNo and nullable background and i18n lists; only sortNo is non-null.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class Items(
    val backGroundList: List<BackGround>?,
    val i18nAttr: List<I18nAttrX>?,
    val id: String?,
    val name: String?,
    val sortNo: Int
): INonProguard
