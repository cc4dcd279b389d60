/*
 * Declares a final class with no members, fields or behavior.
 */
package com.caldebex.fotorsdk.editor.db;

public final class EmptyDbHolder {
}
