package com.caldebex.fotor.aigc.event

/** Posted after gallery items were deleted; carries the deleted task ids. */
class AiGalleryDeleteEvent(val taskIds: List<String>? = null)
