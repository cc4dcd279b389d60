/*
 * Package-private subclass of BaseModule that adds no members or behavior.
 */
package com.tradplus.ads;

class DefaultModule extends BaseModule {
}
