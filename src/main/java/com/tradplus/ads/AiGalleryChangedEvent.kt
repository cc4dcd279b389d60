package com.tradplus.ads

/** EventBus event: the AI gallery changed and the screens that show its "new" mark refresh. */
class AiGalleryChangedEvent @JvmOverloads constructor(val action: String? = null)
