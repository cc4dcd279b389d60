package com.tradplus.ads

/** EventBus event: the AI creation count (credits) changed and the screens showing it refresh. */
class AiCreateCountRefreshEvent
