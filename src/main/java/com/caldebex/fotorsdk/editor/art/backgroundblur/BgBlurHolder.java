/*
 * Empty final class with no members or behavior.
 */
package com.caldebex.fotorsdk.editor.art.backgroundblur;

public final class BgBlurHolder {
}
