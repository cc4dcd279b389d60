package com.tradplus.ads

import androidx.annotation.RawRes

/**
 * One page of the guide-label pager: a raw video resource with its description and title.
 */
class GuideItem(@RawRes val videoRes: Int, val desc: String, val title: String)
