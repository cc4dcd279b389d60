/*
 * Host-app callbacks supplying a region flag, the app version and an id.
 */
package com.caldebex.base.fomediation;

public interface ISDKDelegate {

    boolean isChinaMainland();

    String getAppVersion();

    String getIdfd();
}
