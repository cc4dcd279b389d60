/*
 * Request body listing uploaded parts by etag and part number, with bucket, key and upload id.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class CompleteVideoUploadReq(
    var bucket: String? = "",
    var key: String? = "",
    var parts: List<Part>? = emptyList(),
    var uploadId: String? = ""
) : INonProguard {

    data class Part(
        var etag: String? = "",
        var partNum: Int = 0
    ) : INonProguard
}
