/*
 * Declares an empty public, non-final class with no members.
 */
package com.caldebex.fotorsdk.collage.utils;

public class CollageUtilsPlaceholder {
}
