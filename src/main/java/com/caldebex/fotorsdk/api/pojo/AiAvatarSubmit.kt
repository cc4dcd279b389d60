/*
 * Request body pairing an id, gender and profile picture with the chosen avatar styles.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class AiAvatarSubmit(
    var id: String,
    var gender: String,
    var userProfilePicture: String,
    var styles: List<AiAvatarStyle>
) : INonProguard
