/*
 * Declares an empty final class with no constants.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.instagram;

public final class InstagramConstants
{
}
