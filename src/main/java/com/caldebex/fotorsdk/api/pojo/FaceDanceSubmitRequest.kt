/*
 * Fields for a face dance submission; every field is nullable except customTemplate, which
 * defaults to false.
 */
package com.caldebex.fotorsdk.api.pojo

data class FaceDanceSubmitRequest(
    var sourceVideo: String? = null,
    var sourceImg: String? = null,
    var livePortraitStyleId: String? = null,
    var customTemplate: Boolean = false,
    var remixSourceId: String? = null,
    var customTemplateName: String? = null
)
