package com.tradplus.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Byte array pool used to reduce memory allocations. Provides
 * thread-safe operation.
 */
public class ByteArrayPool {

    /** The buffer pool, arranged both by last use and by buffer size */
    private List<byte[]> lruBuffers = new LinkedList<byte[]>();
    private List<byte[]> buffersBySize = new ArrayList<byte[]>(64);

    /** Current size of the pool in bytes. */
    private int currentSize = 0;

    /** Maximum size of the pool in bytes. */
    private final int sizeLimit;

    /** Comparator used to compare buffer sizes*/
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    private synchronized void trim() {
        while (currentSize > sizeLimit) {
            byte[] buf = lruBuffers.remove(0);
            buffersBySize.remove(buf);
            currentSize -= buf.length;
        }
    }
    public synchronized byte[] getBuf(int len) {

        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                lruBuffers.remove(buf);
                return buf;
            }
        }

        return new byte[len];
    }
    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        lruBuffers.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, SIZE_COMPARATOR);

        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        trim();
    }
}
