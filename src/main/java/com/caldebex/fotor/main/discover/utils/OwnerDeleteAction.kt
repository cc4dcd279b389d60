/*
 * When invoked, shows the delete dialog for a work, but only if the current user owns it.
 */
package com.caldebex.fotor.main.discover.utils

import com.caldebex.fotorsdk.api.pojo.WorksItem

class OwnerDeleteAction(
    private val item: WorksItem,
    private val utils: WorkViewBindingUtils
) : Function0<Unit> {
    override fun invoke() {
        if (item.isOwner()) {
            utils.showDeleteDialog(item, true)
        }
    }
}
