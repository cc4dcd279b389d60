/*
 * Dismisses the utils' loading dialog and does nothing else.
 */
package com.caldebex.fotor.main.discover.utils

fun followUserDone(utils: WorkViewBindingUtils) {
    utils.dismissLoadingDialog()
}
