package com.caldebex.fotorsdk.editor.feature.text;

/**
 * Has no members; as a final class it cannot be subclassed.
 */
public final class TextFeatureUtils {
}
