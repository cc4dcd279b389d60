package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.WorksItem

/** EventBus event: a signed-out user tried to like a work and was sent to sign in first. */
class LikeLoginRequiredEvent(private val item: WorksItem?) {
    fun getItem(): WorksItem? = item
}
