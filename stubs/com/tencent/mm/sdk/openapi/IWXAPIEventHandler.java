// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not on Maven Central): receives WeChat results; none ever arrive.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
}
