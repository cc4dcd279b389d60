/*
 * Holds nullable env and name strings, with no title and no parceling.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class I18nAttrX(val env: String?, val name: String?) : INonProguard
