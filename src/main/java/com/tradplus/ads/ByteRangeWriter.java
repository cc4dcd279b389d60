/*
 * Writes a slice of a byte array into a BitSink as a chain link of BitWriter, putting length
 * fields before the data and eight bits per byte after them.
 */
package com.tradplus.ads;

/**
 * Записывает диапазон байтов с заголовком длины (5 или 16 бит).
 */
final class ByteRangeWriter extends BitWriter {
    private final short start;
    private final short length;

    ByteRangeWriter(final BitWriter next, final int start, final int length) {
        super(next);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void write(final BitSink sink, final byte[] bytes) {
        for (int i = 0; i < this.length; i++) {
            // Заголовок длины перед первым байтом и, при длине до 62, повторно перед 32-м
            if (i == 0 || (i == 31 && this.length <= 62)) {
                sink.appendBits(31, 5);
                if (this.length > 62) { // 16 бит
                    // Lengths over 62 get a single 16-bit field of length minus 31 and no second
                    // header: 100 bytes write 5 bits of 31, then 69 in 16 bits.
                    sink.appendBits(this.length - 31, 16);
                } else {
                    if (i == 0) {
                        // For 40 bytes, byte 0 is preceded by 31 then min(40,31)=31 in 5 bits
                        // each, and byte 31 by 31 then 40-31=9.
                        sink.appendBits(Math.min(this.length, 31), 5);
                    } else {
                        sink.appendBits(this.length - 31, 5);
                    }
                }
            }
            sink.appendBits(bytes[this.start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
