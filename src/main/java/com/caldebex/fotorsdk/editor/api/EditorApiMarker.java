/*
 * Empty final marker type for the editor api package, with no members.
 */
package com.caldebex.fotorsdk.editor.api;

public final class EditorApiMarker {
}
