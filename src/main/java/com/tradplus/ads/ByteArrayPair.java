/*
 * Holds two byte arrays set at construction; the getters return the stored array references, not
 * copies.
 */
package com.tradplus.ads;

final class ByteArrayPair {
    private final byte[] first;
    private final byte[] second;

    ByteArrayPair(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return this.first;
    }

    public byte[] getSecond() {
        return this.second;
    }
}
