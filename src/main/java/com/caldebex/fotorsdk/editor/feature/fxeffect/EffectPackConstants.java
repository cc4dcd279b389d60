/*
 * Final class with no members or behavior.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

public final class EffectPackConstants {

}
