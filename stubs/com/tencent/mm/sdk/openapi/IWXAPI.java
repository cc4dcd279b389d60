// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not on Maven Central): the WeChat API object.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
