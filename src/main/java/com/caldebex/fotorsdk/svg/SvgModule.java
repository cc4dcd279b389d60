package com.caldebex.fotorsdk.svg;

import com.tradplus.ads.yu;

/**
 * Declares no members of its own; all behavior comes from yu.
 */
public class SvgModule extends yu {
}
