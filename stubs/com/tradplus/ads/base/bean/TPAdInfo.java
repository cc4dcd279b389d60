// Stand-in for the TradPlus ad SDK (a service not on Maven Central): the description of an ad; none is ever filled.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
}
