package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

/** Body of the AI make-up submission: the uploaded image, the style and how it is paid. */
class AIMakeUpSubmitBean : INonProguard {
    var deviceId: String? = null
    var styleId: String? = null
    var image: Image? = null
    var method: String? = null
    var preview: String? = null

    class Image : INonProguard {
        var url: String? = null
        var width: Int = 0
        var height: Int = 0
    }
}
