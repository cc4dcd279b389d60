/*
 * A final class with no members, holding no state or methods.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

public final class EffectEntityUtils {
}
