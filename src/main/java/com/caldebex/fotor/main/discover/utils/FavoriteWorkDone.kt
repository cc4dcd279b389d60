/*
 * Dismisses the utils' loading dialog and does nothing else.
 */
package com.caldebex.fotor.main.discover.utils

fun favoriteWorkDone(utils: WorkViewBindingUtils) {
    utils.dismissLoadingDialog()
}
