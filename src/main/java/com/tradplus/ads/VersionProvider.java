/*
 * Returns RuntimeVersion.CURRENT as a string, or null when that class cannot be loaded at runtime.
 */
package com.tradplus.ads;

public final class VersionProvider {

  public static String getVersionName() {
    try {
      RuntimeVersion version = RuntimeVersion.CURRENT;
      return version.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
