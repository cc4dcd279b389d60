// Stand-in for the Huawei HMS push SDK (a push service not on Maven Central): a push message; none is ever delivered.
package com.huawei.hms.push;

public class RemoteMessage {
}
