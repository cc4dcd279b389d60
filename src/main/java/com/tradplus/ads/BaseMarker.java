/*
 * Empty public class with no fields or methods of its own.
 */
package com.tradplus.ads;

public class BaseMarker {

}
