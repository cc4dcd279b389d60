package com.caldebex.fotor.aigc.event

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail

/** Posted after a background download of gallery items; carries every requested item. */
class AiGalleryDownloadEvent(val items: List<AiGeneratorCreativeDetail>)
