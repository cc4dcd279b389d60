/*
 * Multimap variant whose get returns a key's values as a List.
 */
package com.tradplus.ads;

import java.util.List;

public interface MultiValueMap<K, V> extends Multimap<K, V> {
    List<V> get(K key);
}
