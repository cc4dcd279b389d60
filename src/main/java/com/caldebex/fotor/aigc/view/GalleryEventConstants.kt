package com.caldebex.fotor.aigc.view

/** Actions carried by the gallery-changed event (AiGalleryChangedEvent). */
object GalleryEventConstants {
    /** A new generation landed in the AI gallery: screens refresh its "new" mark. */
    const val ACTION_REFRESH_GALLERY = "refresh_gallery"
}
