/*
 * Makes sure the upload entity has a gender. A gender already set on the activity is copied over;
 * otherwise the picker is shown only when the entity has none.
 */
package com.caldebex.fotor.tools.avator

import android.text.TextUtils
import com.caldebex.fotor.dialog.GenderBottomSheetDialog

internal fun AiAvatarChoiceActivity.checkUploadGender() {
    if (gender.isEmpty()) {
        //性别默认为空，需要选择
        if (TextUtils.isEmpty(mUploadAiAvatarEntity?.gender)) {
            GenderBottomSheetDialog().apply {
                // The choice arrives later through the listener, so the entity's gender is still
                // empty when this function returns.
                setListener { mUploadAiAvatarEntity?.gender = it }
            }.show(supportFragmentManager, "genderBottomSheetDialog")
        }
    } else {
        //已经有性别，不需要选择
        mUploadAiAvatarEntity?.gender = gender
    }
}
