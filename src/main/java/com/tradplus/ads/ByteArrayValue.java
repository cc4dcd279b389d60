/*
 * Wraps a byte array under a name, passing it through ByteArrays.copy both when it is stored and
 * when getBytes returns it.
 */
package com.tradplus.ads;

public class ByteArrayValue extends NamedState
{

    public ByteArrayValue(byte data[], String name)
    {
        super(true, name);
        bytes = ByteArrays.copy(data);
    }

    public byte[] getBytes()
    {
        return ByteArrays.copy(bytes);
    }

    private final byte bytes[];
}
