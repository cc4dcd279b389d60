/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class FeatureRegistry {
}
