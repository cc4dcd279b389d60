package com.tradplus.ads

/** EventBus event: the user's AI generation count changed; screens fetch it again. */
class GoArtAiCreateCountRefreshEvent
