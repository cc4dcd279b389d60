/*
 * The server's home pro entry icons, held in data, which defaults to null.
 */
package com.caldebex.fotor.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard
import com.caldebex.fotor.api.BaseModel

class HomeProEnterIconResp : BaseModel(), INonProguard {
    var data: List<HomeProEnterIcon>? = null
}
