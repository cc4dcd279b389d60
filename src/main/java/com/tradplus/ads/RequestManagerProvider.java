/*
 * Supplies a Set of Glide RequestManagers through one method.
 */
package com.tradplus.ads;

import com.bumptech.glide.RequestManager;

import java.util.Set;

public interface RequestManagerProvider {

  Set<RequestManager> getRequestManagers();
}
