/*
 * Passes the collected file lists and the best-percent count to the method that finishes the
 * choice.
 */
package com.caldebex.fotor.tools.avator

internal fun AiAvatarChoiceActivity.completeAvatarChoice() {
    choiceAvatarComplete(
        fileList,
        originFileList,
        checkFailFileList,
        bestPercentCount
    )
}
