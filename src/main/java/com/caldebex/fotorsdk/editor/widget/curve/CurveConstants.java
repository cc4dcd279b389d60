/*
 * Declares an empty final class with no fields or methods.
 */
package com.caldebex.fotorsdk.editor.widget.curve;

public final class CurveConstants {
}
