/*
 * Declares an empty, final class with no fields or methods.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

public final class PickerConfig {
}
