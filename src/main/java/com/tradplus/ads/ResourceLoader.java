/*
 * Loads a resource by name and reports read failures as IOException.
 */
package com.tradplus.ads;

import java.io.IOException;

public interface ResourceLoader
{
    NamedResource load( String name ) throws IOException;
}
