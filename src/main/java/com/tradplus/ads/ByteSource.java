/*
 * Reads up to a byte count into a SinkBuffer, exposes a SourceTimeout, and is closeable.
 */
package com.tradplus.ads;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable  {
    public long read(SinkBuffer sink, long byteCount) throws IOException;
    public SourceTimeout timeout();
    @Override
    public void close() throws IOException;
}
