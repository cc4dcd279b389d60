/*
 * Request body with a required extension and type and an optional tag that defaults to null.
 */
package com.caldebex.fotorsdk.api.pojo

data class FaceDanceUploadPathRequest(
        val extension: String,
        val type: String,
        val tag: String? = null
)
