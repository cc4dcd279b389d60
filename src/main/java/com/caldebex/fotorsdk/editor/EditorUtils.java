/*
 * A final class with no fields, methods or constructors of its own.
 */
package com.caldebex.fotorsdk.editor;

public final class EditorUtils {
}
