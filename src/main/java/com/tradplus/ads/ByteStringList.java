/*
 * Declares a raw List that also takes protobuf ByteString values through addByteString, returns
 * another ByteStringList from copyList, and exposes getItem and getRawList.
 */
package com.tradplus.ads;

import com.google.protobuf.ByteString;

import java.util.List;

public abstract interface ByteStringList extends List
{

    public abstract void addByteString(ByteString bytestring);

    public abstract ByteStringList copyList();

    public abstract Object getItem(int i);

    public abstract List<?> getRawList();
}
