// Stand-in for the TradPlus ad SDK (a service not on Maven Central): a loaded ad object; none is ever filled.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
