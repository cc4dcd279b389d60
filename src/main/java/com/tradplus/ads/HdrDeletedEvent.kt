package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.HdrPhoto

/** EventBus event: these HDR photos were deleted from the HDR album. */
class HdrDeletedEvent(val list: ArrayList<HdrPhoto>)
