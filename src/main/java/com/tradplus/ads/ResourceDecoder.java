package com.tradplus.ads;

import com.bumptech.glide.load.Options;

import java.io.IOException;

/**
 * Decodes resources of type Z from input of type T.
 * @param <T> The type of the input data.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns whether this decoder can decode the given input source.
     * @param source The input source.
     * @param options Options.
     * @throws IOException
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Decodes the given input source at the given size.
     * @param source The input source.
     * @param width The requested width.
     * @param height The requested height.
     * @param options Options.
     * @throws IOException
     */
    nl4<Z> decode(T source, int width, int height, Options options) throws IOException;
}
