/*
 * Carries the ids of custom styles to delete in one request.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

class DeleteCustomizeStyleReq(
    var styleIds: List<String>? = null
) : INonProguard {
}
