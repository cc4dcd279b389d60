/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldebex.fotorsdk.collage.utils;

public final class CollageUtilsFinalPlaceholder {
}
