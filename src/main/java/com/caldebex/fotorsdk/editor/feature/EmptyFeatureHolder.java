/*
 * Final class with no members, so it holds no state and has no behaviour.
 */
package com.caldebex.fotorsdk.editor.feature;

public final class EmptyFeatureHolder {
}
