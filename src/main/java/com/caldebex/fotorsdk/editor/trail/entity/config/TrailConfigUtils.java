/*
 * An empty final class with no members, fields or methods.
 */
package com.caldebex.fotorsdk.editor.trail.entity.config;

public final class TrailConfigUtils {
}
