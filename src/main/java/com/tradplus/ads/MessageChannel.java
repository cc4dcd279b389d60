/*
 * Joins Closeable2 and the coroutine channel type j into a single generic channel interface.
 */
package com.tradplus.ads;

import kotlinx.coroutines.channels.j;

public interface MessageChannel<E> extends Closeable2, j<E> {
}
