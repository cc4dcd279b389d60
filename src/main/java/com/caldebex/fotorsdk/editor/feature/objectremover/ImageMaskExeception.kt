/*
 * IllegalStateException subtype, empty message by default, thrown for too-small or rejected
 * images.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

class ImageMaskExeception(message: String = "") : IllegalStateException(message)
